/*
 * Claims a reward: ViewObserver gets a failure lambda passing the error's code and message to the
 * view, and a success lambda forwarding the result only when it is non-null.
 */
package com.app.miaoaiwan.cpa.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.ViewObserver
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpa.mvp.contract.CpaShotRewardContract

class CpaShotRewardPresenter : BasePresenter<CpaShotRewardContract.ICpaShotRewardView>() {
    private val mModel by lazy { CpaModel() }

    /** 领取审核通过的任务奖励 */
    fun cpaShotReward(recordId: String) {
        mModel.cpaShotReward(recordId, ViewObserver(this, { mView?.cpaShotRewardFail(it.code, it.message) }) { data ->
            data?.let { mView?.cpaShotRewardSuc(it) }
        })
    }
}
