package com.app.miaoaiwan.bean

import java.io.Serializable

/**
 * 需要验证的领奖：由领奖结果（receivePopType 为 "6"）的字段组成，交给验证弹窗
 */
data class VerifyCardBean(
    val buttonName: String = "",
    val headimgUrl: String = "",
    val isAdvert: String = "",
    val nickname: String = "",
    val receivePopType: String = "",
    val recordId: String = "",
    val rewardNum: String = "",
    val rewardWay: String = "",
    val rewardWayText: String = "",
    val failMsg: String = "",
    val source: String = "",
    val subTitle: String = "",
    val title: String = "",
    val successData: String = ""
) : Serializable
