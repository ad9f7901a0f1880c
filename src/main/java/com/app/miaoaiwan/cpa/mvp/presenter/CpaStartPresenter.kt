/*
 * Sends the start report for a provideId and activityRecordId through CpaModel without showing
 * loading or calling the view, so the caller must read the taskRecordId from its own observer.
 */
package com.app.miaoaiwan.cpa.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.cpa.bean.CpaStartBean
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpa.mvp.contract.CpaStartContract

class CpaStartPresenter : BasePresenter<CpaStartContract.ICpaStartView>() {
    private val mModel by lazy { CpaModel() }

    /** 上报任务开始，结果交给调用方的observer */
    fun cpaStartP(provideId: String, activityRecordId: String, observer: BaseObserver<CpaStartBean>) {
        mModel.cpaStart(provideId, activityRecordId, observer)
    }
}
