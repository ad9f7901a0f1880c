package com.app.miaoaiwan.sign.bean

/**
 * 额外红包领取结果；receivePopType 为 "6" 时先验证（subTitle 给验证弹窗，subtitle 给结果弹窗）
 */
data class RedPackReceiveBean(
    val title: String = "",
    val subtitle: String = "",
    val subTitle: String = "",
    val money: String = "",
    val buttonName: String = "",
    val receivePopType: String = "",
    val recordId: String = "",
    val headimgUrl: String = "",
    val isAdvert: String = "",
    val nickname: String = "",
    val rewardNum: String = "",
    val rewardWay: String = "",
    val rewardWayText: String = "",
    val failMsg: String = "",
    val source: String = "",
    val successData: String = ""
)
