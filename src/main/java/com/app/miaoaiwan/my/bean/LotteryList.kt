package com.app.miaoaiwan.my.bean

/**
 * 一张财神券：status "0" 待开奖，"1" 已开奖(rewardMoney 为所得)
 */
data class LotteryList(
    val lotteryId: String = "",
    val stage: String = "",
    val status: String = "0",
    val statusText: String = "",
    val rewardMoney: String = ""
)
