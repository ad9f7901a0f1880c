/*
 * Success and failure callbacks of RedPackRewardPresenter.
 */
package com.app.miaoaiwan.sign.mvp.contract

import cn.woochen.common_config.mvp.IBaseView
import com.app.miaoaiwan.sign.bean.RedPackReceiveBean

interface RedPacketRewardContract {
    interface IRedPacketRewardView : IBaseView {
        fun redPacketRewardSuc(data: RedPackReceiveBean)

        /**
         * Gets the failed request's code and message, each possibly null.
         */
        fun redPacketRewardFail(code: Int?, message: String?)
    }
}
