package com.app.miaoaiwan.home.bean

/**
 * 推荐浏览的任务
 */
data class RecommendGameBean(
    val taskId: String = "",
    val taskTitle: String = "",
    val taskIcon: String = "",
    val taskPrice: String = "",
    val jumpType: String = ""
)
