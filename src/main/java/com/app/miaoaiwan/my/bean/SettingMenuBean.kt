package com.app.miaoaiwan.my.bean

/**
 * "我的"页菜单项；icon 为图片地址或本地drawable id
 */
data class SettingMenuBean(
    val type: String,
    val title: String,
    val icon: Any,
    val canUsedCardCount: String = "0",
    val link: String = "",
    val extendData: UserHomeBean.ExtendData = UserHomeBean.ExtendData(),
    val packageName: String = "",
    val commandWord: String = ""
)
