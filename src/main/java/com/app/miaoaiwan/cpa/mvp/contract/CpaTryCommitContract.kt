/*
 * Trial-submit view contract; success receives the reward result bean.
 */
package com.app.miaoaiwan.cpa.mvp.contract

import cn.woochen.common_config.mvp.IBaseView
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean

interface CpaTryCommitContract {
    interface ICpaTryCommitView : IBaseView {
        fun cpaTryCommitSuc(data: TaskRewardResultBean)
    }
}
