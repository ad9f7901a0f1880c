/*
 * Claims an extra red packet by recordId and reports success or failure to the attached view.
 */
package com.app.miaoaiwan.sign.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.ViewObserver
import com.app.miaoaiwan.sign.mvp.SignModel
import com.app.miaoaiwan.sign.mvp.contract.RedPacketRewardContract

class RedPackRewardPresenter : BasePresenter<RedPacketRewardContract.IRedPacketRewardView>() {
    private val mModel = SignModel()

    fun redPacketReward(recordId: String) {
        // The first lambda handles errors by forwarding the exception's code and message; null
        // success data is dropped.
        mModel.redPacketReward(recordId, ViewObserver(this, { e -> mView?.redPacketRewardFail(e.code, e.message) }) { data ->
            data?.let { mView?.redPacketRewardSuc(it) }
        })
    }
}
