/*
 * Claims last stage's carve-up reward through a MyModel created lazily on the first call.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.ViewObserver
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.LotteryRewardReceiveContract

class LotteryRewardReceivePresenter : BasePresenter<LotteryRewardReceiveContract.ILotteryRewardReceiveView>() {
    private val mModel by lazy { MyModel() }

    fun lotteryRewardReceive() {
        // Null data is dropped, so lotteryRewardReceiveSuc is never called with null, and mView?.
        // skips delivery while no view is set.
        mModel.lotteryRewardReceive(ViewObserver(this) { data -> data?.let { mView?.lotteryRewardReceiveSuc(it) } })
    }
}
