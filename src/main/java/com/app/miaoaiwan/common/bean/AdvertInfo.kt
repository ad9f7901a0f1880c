package com.app.miaoaiwan.common.bean

import java.io.Serializable

/**
 * 广告位配置：adPlatform 1 广点通 2 穿山甲 3 快手 4 百度，advertCode 为空表示没有广告；adType 为 "8" 时是互动广告
 */
data class AdvertInfo(
    val adType: String = "",
    val advertCode: String = "",
    val adPlatform: String = "",
    val ruleId: String = "",
    val adId: String = ""
) : Serializable
