/*
 * Ticket-claim callback with no argument, because the response payload is ignored.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.woochen.common_config.mvp.IBaseView

interface LotteryReceiveContract {
    interface ILotteryReceiveView : IBaseView {
        fun lotteryReceiveSuc()
    }
}
