package com.app.miaoaiwan.my.bean

/**
 * 上期瓜分奖励领取结果
 */
data class LotteryRewardReceiveBean(val title: String = "", val rewardMoney: String = "", val btnText: String = "")
