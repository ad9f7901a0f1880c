/*
 * Loads next-day sign data through its own SignModel for the attached view.
 */
package com.app.miaoaiwan.sign.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.ViewObserver
import com.app.miaoaiwan.sign.mvp.SignModel
import com.app.miaoaiwan.sign.mvp.contract.StartTomorrowSignContract

class StartTomorrowSignPresenter : BasePresenter<StartTomorrowSignContract.IStartTomorrowSignView>() {
    private val mModel = SignModel()

    fun startTomorrowSign() {
        // Null data or a detached view means startTomorrowSignSuc is not called.
        mModel.startTomorrowSign(ViewObserver(this) { data -> data?.let { mView?.startTomorrowSignSuc(it) } })
    }
}
