/*
 * Forwards a download report to CpaModel with the caller's observer, so the caller handles the
 * response and the view is not touched here.
 */
package com.app.miaoaiwan.cpa.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpa.mvp.contract.CpaDownloadContract

class CpaDownloadPresenter : BasePresenter<CpaDownloadContract.ICpaDownloadView>() {
    private val mModel by lazy { CpaModel() }

    fun cpaDownload(taskRecordId: String, observer: BaseObserver<Any?>) {
        mModel.cpaDownload(taskRecordId, observer)
    }
}
