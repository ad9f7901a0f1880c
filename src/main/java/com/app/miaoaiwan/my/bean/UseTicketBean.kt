package com.app.miaoaiwan.my.bean

/**
 * 使用一张财神券瓜分现金的结果
 */
data class UseTicketBean(val lotteryId: String = "", val title: String = "", val rewardMoney: String = "")
