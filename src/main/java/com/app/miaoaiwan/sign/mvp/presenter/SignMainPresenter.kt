/*
 * Loads the sign page data through its own SignModel for the attached view.
 */
package com.app.miaoaiwan.sign.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.ViewObserver
import com.app.miaoaiwan.sign.mvp.SignModel
import com.app.miaoaiwan.sign.mvp.contract.SignMainContract

class SignMainPresenter : BasePresenter<SignMainContract.ISignMainView>() {
    private val mModel = SignModel()

    fun signMain() {
        // Null data or no view: nothing is called.
        mModel.signMain(ViewObserver(this) { data -> data?.let { mView?.signMainSuc(it) } })
    }
}
