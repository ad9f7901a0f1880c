package com.app.miaoaiwan.common.bean

import java.io.Serializable

/**
 * 页面中的广告位：isAdvert 为 "1" 时按 adType、location 加载
 */
data class IsAdvertBean(
    val isAdvert: String = "0",
    val adType: String = "",
    val location: String = ""
) : Serializable
