/*
 * Fetches the CPA or the CPL give-up reason list through CpaModel and keeps each in its own
 * Constants field, replacing any earlier list; the view is never called.
 */
package com.app.miaoaiwan.cpa.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.ViewObserver
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpa.mvp.contract.GiveUpReasonContract
import com.app.miaoaiwan.util.Constants

/**
 * 放弃原因存入Constants，放弃任务的弹窗从中读取
 */
class GiveUpReasonPresenter : BasePresenter<GiveUpReasonContract.IGiveUpReasonView>() {
    private val mModel by lazy { CpaModel() }

    fun giveUpReason() {
        mModel.giveUpReason(ViewObserver(this) { Constants.giveUpReasonBean = it })
    }

    fun giveUpReasonCpl() {
        mModel.giveUpReasonCpl(ViewObserver(this) { Constants.giveUpCplReasonBean = it })
    }
}
