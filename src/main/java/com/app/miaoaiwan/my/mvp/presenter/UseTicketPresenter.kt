/*
 * Uses one ticket through a MyModel created lazily on the first call, and passes the result to the
 * view.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.ViewObserver
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.UseTicketContract

class UseTicketPresenter : BasePresenter<UseTicketContract.IUseTicketView>() {
    private val mModel by lazy { MyModel() }

    fun useTicket() {
        // Null data is dropped silently, so the view gets no callback in that case.
        mModel.useTicket(ViewObserver(this) { data -> data?.let { mView?.useTicketSuc(it) } })
    }
}
