/*
 * Reward-claim view contract: the result bean on success, or the failure code and message.
 */
package com.app.miaoaiwan.cpa.mvp.contract

import cn.woochen.common_config.mvp.IBaseView
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean

interface CpaShotRewardContract {
    interface ICpaShotRewardView : IBaseView {
        fun cpaShotRewardSuc(data: TaskRewardResultBean)
        fun cpaShotRewardFail(code: Int?, msg: String?)
    }
}
