/*
 * Submits a trial through CpaModel; the ViewObserver success lambda passes a non-null result to
 * cpaTryCommitSuc, and a null payload never reaches the view.
 */
package com.app.miaoaiwan.cpa.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.ViewObserver
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpa.mvp.contract.CpaTryCommitContract

class CpaTryCommitPresenter : BasePresenter<CpaTryCommitContract.ICpaTryCommitView>() {
    private val mModel by lazy { CpaModel() }

    /** 提交试玩，结果为审核通过(6)或未通过(7) */
    fun cpaTryCommit(taskRecordId: String) {
        mModel.cpaTryCommit(taskRecordId, ViewObserver(this) { data -> data?.let { mView?.cpaTryCommitSuc(it) } })
    }
}
