/*
 * Sends a DPA give-up request through a lazily created CpaModel and shows the loading state before
 * it goes out.
 */
package com.app.miaoaiwan.dpa.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.ViewObserver
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.dpa.mvp.contract.DpaGiveUpContract

class DpaGiveUpPresenter : BasePresenter<DpaGiveUpContract.ICpaGiveUpView>() {
    private val mModel by lazy { CpaModel() }

    fun cpaGiveUp(recordId: String, content: String, giveUpId: String) {
        mView?.showLoading(true)
        // If the response data is null, the view still gets cpaGiveUpSuc, with the recordId in its
        // place.
        mModel.dpaGiveUp(recordId, content, giveUpId, ViewObserver(this) { mView?.cpaGiveUpSuc(it ?: recordId) })
    }
}
