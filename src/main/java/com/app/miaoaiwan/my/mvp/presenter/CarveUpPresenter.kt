/*
 * Requests carve-up data through a MyModel created lazily on the first call, and hands the result
 * to the view.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.ViewObserver
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.CarveUpContract

class CarveUpPresenter : BasePresenter<CarveUpContract.ICarveUpView>() {
    private val mModel by lazy { MyModel() }

    fun carveUp() {
        // Null data is dropped silently, and mView?. skips delivery while no view is set.
        mModel.carveUp(ViewObserver(this) { data -> data?.let { mView?.carveUpSuc(it) } })
    }
}
