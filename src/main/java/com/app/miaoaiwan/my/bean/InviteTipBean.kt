package com.app.miaoaiwan.my.bean

/**
 * 推广页提示列表项
 */
data class InviteTipBean(val title: String = "", val content: String = "")
