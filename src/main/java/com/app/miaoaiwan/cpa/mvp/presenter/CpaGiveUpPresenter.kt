/*
 * Gives up a task: shows loading, then the ViewObserver success lambda calls cpaGiveUpSuc with the
 * response data, or with recordId when that data is null.
 */
package com.app.miaoaiwan.cpa.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.ViewObserver
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpa.mvp.contract.CpaGiveUpContract

class CpaGiveUpPresenter : BasePresenter<CpaGiveUpContract.ICpaGiveUpView>() {
    private val mModel by lazy { CpaModel() }

    fun cpaGiveUp(recordId: String, content: String, giveUpId: String) {
        mView?.showLoading(true)
        mModel.cpaGiveUp(recordId, content, giveUpId, ViewObserver(this) { mView?.cpaGiveUpSuc(it ?: recordId) })
    }
}
