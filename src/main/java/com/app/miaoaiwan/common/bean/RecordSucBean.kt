package com.app.miaoaiwan.common.bean

/**
 * 广告记录的结果：获得奖励时 title 等不为空
 */
data class RecordSucBean(
    val signInCanReceive: String = "",
    val title: String = "",
    val subTitle: String = "",
    val label: String = "",
    val rewardMoney: String = "",
    val baseRewardMoney: String = "",
    val markWords: String = "",
    val btnText: String = ""
)
