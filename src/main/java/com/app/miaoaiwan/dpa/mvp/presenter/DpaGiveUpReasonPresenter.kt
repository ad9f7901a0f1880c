/*
 * Fetches the reasons through a lazily created CpaModel and a ViewObserver tied to this presenter.
 */
package com.app.miaoaiwan.dpa.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.ViewObserver
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.dpa.mvp.contract.DpaGiveUpReasonContract
import com.app.miaoaiwan.util.Constants

/**
 * SDK(DPA)任务的放弃原因存入Constants
 */
class DpaGiveUpReasonPresenter : BasePresenter<DpaGiveUpReasonContract.IGiveUpReasonView>() {
    private val mModel by lazy { CpaModel() }

    fun giveUpReason() {
        // Each callback overwrites the shared value, so the latest response wins. No view method
        // is called and no loading state is shown.
        mModel.giveUpSdkReason(ViewObserver(this) { Constants.giveUpSdkReasonBean = it })
    }
}
