/*
 * Models the home page's payload as one top-level data class with nested value types for notices,
 * withdrawal data, menus, invite data, red packets, rankings and tasks. Data flows one way, from
 * MainPageBean down into its nested objects, and no class has methods beyond the data-class ones.
 * Every property has a default, so each class can be built with no arguments, and an omitted field
 * becomes an empty string, an empty list, zero or placeholder text. The ranking types implement
 * LiveEvent, so they can be sent over LiveEventBus.
 */
package com.app.miaoaiwan.home.bean

import com.app.miaoaiwan.R
import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Nested objects default to fresh no-arg instances, so encashData and inviteData hold a value even
 * when left out at construction.
 */
data class MainPageBean(
    val headimgUrl: String = "",
    val userWalletMoney: String = "",
    val noticeList: List<Notice> = listOf(),
    val encashData: EncashData = EncashData(),
    val switchTime: Long = 0L, // 首页切换时间
    val leftMenu: List<LeftMenuData> = listOf(),
    val rightMenu: List<RightMenuData> = listOf(),
    val wechat: List<WechatInnerPack> = listOf(),

    val menus: List<QuickMenu> = listOf(), // 大厅快捷菜单
    val inviteData: InviteData = InviteData(), // 邀请码数据
    val inviteCode: String = "", // 邀请码
    val slideUpTitle: String = "", // 上滑标题
    val slideUpSubtitle: String = "",// 上滑副标题
    val isNewActivity: Int = 0,// 是否有新活动
    val isFinishedFirstSignIn: Int = 0,
    val hallType: Int = 1 ,// 切换默认跳转
) {

    data class QuickMenu(
        val title: String = "",
        val listType: String = "",
        val labelId: Int = 0,
        val menuId: Int = 0,
        val defaultMenu: Int = 0,
    )

    data class Notice(
        val headimgUrl: String = "",
        val money: String = "",
        val nickname: String = "",
        val remark: String = "",
        val showMark: String = "",
        val source: Int = 0,
        val sourceName: String = "",
        val type: Int = 0,
        val userId: Int = 0
    )

    data class EncashData(
        val encashMoney: String = "",
        val userBalance: String = "",
        val remark: String = "",
        val title: String = ""
    )

    /**
     * icon is typed Any, so it can hold the drawable resource Int default or a value of another
     * type, and whoever reads it must check which one it holds; with no arguments the entry shows
     * the placeholder title.
     */
    data class LeftMenuData(
        val icon: Any = R.drawable.ic_default_pic,
        val jumpType: String = "",
        val link: String = "",
        val title: String = "敬请期待"
    )

    /**
     * Has the same fields and defaults as LeftMenuData but is a separate type, so neither can be
     * passed where the other is expected.
     */
    data class RightMenuData(
        val icon: Any = R.drawable.ic_default_pic,
        val jumpType: String = "",
        val link: String = "",
        val title: String = "敬请期待"
    )

    data class WechatInnerPack(
        val reward: String = "",
        val footMark: String = "",
        val wechatType: String = "",
        val title: String = "",
        val jumpType: String = "",

        val footRightMark: String = "",
        val button: String = "",
    )

    data class InviteData(
        val inviteDetail: String = "",
        val inviteUrl: String = "",
        val rank: String = "",
    )

    /**
     * totalMoney is a String, so summing it or comparing it to a number needs parsing first.
     */
    data class RedPacketList(
        val list: List<RedPacketDetail> = listOf(),
        val totalMoney: String = "" // 待领奖总钱数
    ) {
        // This nested RedPacketDetail and its ExtendData are distinct from the same-named types
        // declared directly in MainPageBean, so values of one cannot be used as the other.
        data class RedPacketDetail(
            val extendData: ExtendData = ExtendData(),
            val jumpType: String = "",
            val icon: Any = "",
            val label: String = "",
            val rewardMoney: String = "",
            val title: String = ""
        ) {
            data class ExtendData(
                val rewardType: String = "",
                val taskId: String = ""
            )
        }
    }

    data class RedPacketDetail(
        val extendData: ExtendData = ExtendData(),
        val jumpType: String = "",
        val icon: Any = "",
        val label: String = "",
        val rewardMoney: String = "",
        val title: String = ""
    ) {
        data class ExtendData(
            val rewardType: String = "",
            val taskId: String = ""
        )
    }

    /**
     * Implements LiveEvent so an instance can be posted through LiveEventBus; each list defaults
     * to an empty ArrayList.
     */
    data class RankList(
        val beforeYesterday: List<Info> = ArrayList(),
        val today: List<Info> = ArrayList(),
        val yesterday: List<Info> = ArrayList()
    ) : LiveEvent {
        /**
         * isOpen is the only var in this file, so it can be toggled on an existing Info while
         * every other field keeps its constructed value.
         */
        data class Info(
            val headimgUrl: String = "",
            val nickname: String = "",
            val tasks: List<Task> = listOf(),
            var isOpen: Boolean = false,
            val todayMoney: String = "",
            val totalMoney: String = "",
            val userId: String = "",
        ) : LiveEvent {
            data class Task(
                val icon: String = "",
                val jumpType: String = "",
                val money: String = "",
                val name: String = "",
                val taskId: String = ""
            ) : LiveEvent
        }
    }

    data class ServiceData(
        val daren: String = "",
        val shangwu: String = "",
        val kefu: String = ""
    )

    /**
     * jumpType defaults to the string "0" rather than to an empty string as the other jumpType
     * fields do.
     */
    data class TabBar(
        val title: String = "",
        val isFinishedTodaySignIn: String = "",
        val todaySignInRewardMoney: String = "",
        val afterExpendRewardMoney: String = "",
        val jumpType: String = "0" // 跳转类型
    )

    /**
     * With no arguments this gives a default drawable icon and placeholder title and subtitle
     * texts.
     */
    data class OtherTask(
        val icon: Any = R.drawable.ic_default_pic,
        val jumpType: String = "",
        val link: String = "",
        val extendData: ExtendData = ExtendData(),
        val subtitle: String = "即将上线",
        val title: String = "敬请期待",
    ) {

        data class ExtendData(
            val originalId: String = "",
            val itemType: String = "",
            val location: String = "",
            val sourceId: String = "",
            val lableName: String = "",
            val link: String = "",
            val taskId: String = "",
            val path: String = "",
        )
    }
}
