/*
 * Claims a ticket through a MyModel created lazily on the first call, and tells the view when it
 * is done.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.ViewObserver
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.LotteryReceiveContract

class LotteryReceivePresenter : BasePresenter<LotteryReceiveContract.ILotteryReceiveView>() {
    private val mModel by lazy { MyModel() }

    fun lotteryReceive() {
        // The payload is ignored, and the view hears success even when the data is null.
        mModel.lotteryReceive(ViewObserver(this) { mView?.lotteryReceiveSuc() })
    }
}
