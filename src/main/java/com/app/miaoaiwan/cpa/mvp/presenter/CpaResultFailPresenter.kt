/*
 * Confirms a failed review through CpaModel; the ViewObserver success lambda calls
 * cpaResultFailSuc, ignores the response data, and does nothing if the view is gone.
 */
package com.app.miaoaiwan.cpa.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.ViewObserver
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpa.mvp.contract.CpaResultFailContract

class CpaResultFailPresenter : BasePresenter<CpaResultFailContract.ICpaResultFailView>() {
    private val mModel by lazy { CpaModel() }

    /** 确认审核未通过，任务释放 */
    fun cpaResultFail(recordId: String) {
        mModel.cpaResultFail(recordId, ViewObserver(this) { mView?.cpaResultFailSuc() })
    }
}
