/*
 * View callbacks for task distribution: the result bean, or the failure code and message.
 */
package com.app.miaoaiwan.cpa.mvp.contract

import cn.woochen.common_config.mvp.IBaseView
import com.app.miaoaiwan.cpa.bean.CpaDistributeBean

interface CpaDistributeContract {
    interface ICpaDistributeView : IBaseView {
        fun cpaDistributeSuc(data: CpaDistributeBean)
        fun cpaDistributeFail(code: Int?, message: String?)
    }
}
