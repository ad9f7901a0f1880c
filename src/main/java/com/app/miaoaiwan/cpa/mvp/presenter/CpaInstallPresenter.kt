/*
 * Forwards an install report to CpaModel with the caller's observer; the response goes to that
 * observer, not to the view.
 */
package com.app.miaoaiwan.cpa.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpa.mvp.contract.CpaInstallContract

class CpaInstallPresenter : BasePresenter<CpaInstallContract.ICpaInstallView>() {
    private val mModel by lazy { CpaModel() }

    fun cpaInstall(taskRecordId: String, observer: BaseObserver<Any?>) {
        mModel.cpaInstall(taskRecordId, observer)
    }
}
