/*
 * Requests promotion data through a MyModel created lazily on the first call, and forwards the
 * result to the view.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.ViewObserver
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.InviteHomeContract

class InviteHomePresenter : BasePresenter<InviteHomeContract.IInviteHomeView>() {
    private val mModel by lazy { MyModel() }

    fun inviteHome() {
        // Null data reaches inviteHomeSuc unfiltered, as in UserHomePresenter.
        mModel.inviteHome(ViewObserver(this) { mView?.inviteHomeSuc(it) })
    }
}
