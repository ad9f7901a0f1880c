/*
 * Response model for the "my" page. Only bannerList defaults to null; every other property
 * defaults to an empty instance or an empty list, so banner code needs the null check.
 */
package com.app.miaoaiwan.my.bean

import com.app.miaoaiwan.common.bean.IsAdvertBean

/**
 * "我的"页数据：用户信息、钱包(元)、菜单、banner、广告位
 */
data class UserHomeBean(
    val userInfo: UserInfo = UserInfo(),
    val userWallet: UserWallet = UserWallet(),
    val menus: List<Menu> = listOf(),
    val bannerList: List<BannerBean>? = null,
    val chapingAdvert: IsAdvertBean = IsAdvertBean(),
    val isAdvert: IsAdvertBean = IsAdvertBean()
) {
    data class UserInfo(
        val userId: String = "",
        val nickname: String = "",
        val headimgUrl: String = "",
        val registerDays: String = "",
        val inviterId: String = ""
    )

    /**
     * Wallet amounts are strings defaulting to empty, not to "0".
     */
    data class UserWallet(
        val income: String = "",
        val balance: String = ""
    )

    /**
     * A menu's icon is a String, while SettingMenuBean.icon is typed Any.
     */
    data class Menu(
        val jumpType: String = "",
        val title: String = "",
        val icon: String = "",
        val link: String = "",
        val packageName: String = "",
        val commandWord: String = "",
        val extendData: ExtendData = ExtendData()
    )

    /**
     * BannerBean is the item type SettingBannerAdapter binds, where a blank icon shows
     * ic_default_pic.
     */
    data class BannerBean(
        val jumpType: String = "",
        val icon: String = "",
        val extendData: ExtendData = ExtendData()
    )

    /** 跳转参数(ThirdGameUtil.jumpToSdk) */
    data class ExtendData(
        val taskId: String = "",
        val link: String = "",
        val originalId: String = "",
        val path: String = "",
        val itemType: String = "0",
        val lableName: String = "",
        val packageName: String = "",
        val commandWord: String = "",
        val canUsedCardCount: String = "0"
    )
}
