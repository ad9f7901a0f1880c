package com.app.miaoaiwan.my.bean

/**
 * 申请推广达人结果：达人客服微信号
 */
data class ApplyDarenBean(val weixin: String = "")
