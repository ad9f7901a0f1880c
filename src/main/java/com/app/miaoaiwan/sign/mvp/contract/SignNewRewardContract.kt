/*
 * Success and failure callbacks of SignNewRewardPresenter.
 */
package com.app.miaoaiwan.sign.mvp.contract

import cn.woochen.common_config.mvp.IBaseView
import com.app.miaoaiwan.sign.bean.SignNewRewardBean

interface SignNewRewardContract {
    interface ISignNewRewardView : IBaseView {
        fun signNewRewardSuc(data: SignNewRewardBean)

        /**
         * Gets the failed request's code and message, each possibly null.
         */
        fun signNewRewardFail(code: Int?, message: String?)
    }
}
