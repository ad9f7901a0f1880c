/*
 * Fetches the red-packet popup data through its own SignModel and passes it to the attached view.
 */
package com.app.miaoaiwan.sign.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.ViewObserver
import com.app.miaoaiwan.sign.mvp.SignModel
import com.app.miaoaiwan.sign.mvp.contract.CarveUpPopContract

class CarveUpPopPresenter : BasePresenter<CarveUpPopContract.ICarveUpPopView>() {
    private val mModel = SignModel()

    fun carveUpPop() {
        // A null payload or a detached view means no callback.
        mModel.carveUpPop(ViewObserver(this) { data -> data?.let { mView?.carveUpPopSuc(it) } })
    }
}
