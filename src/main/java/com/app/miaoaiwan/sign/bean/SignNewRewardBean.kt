package com.app.miaoaiwan.sign.bean

/**
 * 签到领奖结果；receivePopType 为 "6" 时先验证，status 为 "1" 时提示明日签到，否则按 jumpType 跳转
 */
data class SignNewRewardBean(
    val title: String = "",
    val subTitle: String = "",
    val rewardMoney: String = "",
    val label: String = "",
    val markWords: String = "",
    val btnText: String = "",
    val status: String = "",
    val jumpType: String = "",
    val location: String = "",
    val sourceId: String = "",
    val receivePopType: String = "",
    val buttonName: String = "",
    val headimgUrl: String = "",
    val isAdvert: String = "",
    val nickname: String = "",
    val recordId: String = "",
    val rewardNum: String = "",
    val rewardWay: String = "",
    val rewardWayText: String = "",
    val failMsg: String = "",
    val source: String = "",
    val successData: String = ""
)
