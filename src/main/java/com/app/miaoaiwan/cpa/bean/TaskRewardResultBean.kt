package com.app.miaoaiwan.cpa.bean

import java.io.Serializable

/**
 * 任务提交或领奖的结果：subStatus 6 审核通过待领取，7 未通过，8 已领取
 */
data class TaskRewardResultBean(
    val recordId: String = "",
    val subStatus: Int = 0,
    val rewardMoney: String = "",
    val balance: String = "",
    val refuseReason: String = ""
) : Serializable
