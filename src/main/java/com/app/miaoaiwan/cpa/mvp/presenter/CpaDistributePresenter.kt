/*
 * Runs task distribution for its view: shows loading, calls CpaModel, and on either outcome
 * returns the view to content before handing over the result or the failure code and message.
 */
package com.app.miaoaiwan.cpa.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.cpa.bean.CpaDistributeBean
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpa.mvp.contract.CpaDistributeContract

class CpaDistributePresenter : BasePresenter<CpaDistributeContract.ICpaDistributeView>() {
    /**
     * Each presenter makes its own CpaModel lazily, on first use.
     */
    private val mModel by lazy { CpaModel() }

    /**
     * 分配任务；失败码(801签到、804瓜分等)交给view处理，不提示
     */
    fun cpaDistribute(type: String, isSign: String, isVideo: String) {
        mView?.showLoading(true)
        mModel.cpaDistribute(type, isSign, isVideo, object : BaseObserver<CpaDistributeBean>() {
            override fun success(data: CpaDistributeBean?, code: Int?, message: String?) {
                // If the view has detached by the time the response arrives, the result is
                // dropped.
                val view = mView ?: return
                view.showContent()
                // A null payload becomes an empty bean, so the view never receives null.
                view.cpaDistributeSuc(data ?: CpaDistributeBean())
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                val view = mView ?: return
                view.showContent()
                view.cpaDistributeFail(code, message)
            }
        })
    }
}
