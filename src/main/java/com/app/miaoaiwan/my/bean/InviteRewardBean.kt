package com.app.miaoaiwan.my.bean

/**
 * 邀请奖励领取结果；receiveStatus "0" 还有待领取的奖励
 */
data class InviteRewardBean(
    val title: String = "",
    val rewardMoney: String = "",
    val label: String = "",
    val markWords: String = "",
    val btnText: String = "",
    val receiveStatus: String = ""
)
