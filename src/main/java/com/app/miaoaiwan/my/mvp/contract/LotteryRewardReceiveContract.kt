/*
 * Callback for claiming last stage's reward. LotteryRewardReceivePresenter drops null data, so the
 * bean is never null.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.woochen.common_config.mvp.IBaseView
import com.app.miaoaiwan.my.bean.LotteryRewardReceiveBean

interface LotteryRewardReceiveContract {
    interface ILotteryRewardReceiveView : IBaseView {
        fun lotteryRewardReceiveSuc(data: LotteryRewardReceiveBean)
    }
}
