/*
 * Forwards an open report to CpaModel with the caller's observer; the view is never called here.
 */
package com.app.miaoaiwan.cpa.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpa.mvp.contract.CpaOpenContract

class CpaOpenPresenter : BasePresenter<CpaOpenContract.ICpaOpenView>() {
    private val mModel by lazy { CpaModel() }

    fun cpaOpen(taskRecordId: String, observer: BaseObserver<Any?>) {
        mModel.cpaOpen(taskRecordId, observer)
    }
}
