/*
 * Carries one home popup, with its type-specific details nested in ExtendData. Every field has a
 * default value.
 */
package com.app.miaoaiwan.home.bean

/**
 * 首页弹窗：popType决定弹窗种类，isForce为"1"时不显示"不再提醒"
 */
data class TaskPopupBean(
    val popType: String = "",
    val isForce: String = "0",
    val icon: String = "",
    val extendData: ExtendData = ExtendData()
) {
    /**
     * gifts defaults to an empty list but profits defaults to null, so only profits needs a null
     * check. Gift and Profit share the same title and rewardMoney shape.
     */
    data class ExtendData(
        val subStatus: Int = 0,
        val recordId: String = "",
        val title: String = "",
        val subtitle: String = "",
        val label: String = "",
        val rewardMoney: String = "",
        val baseRewardMoney: String = "",
        val refuseReason: String = "",
        val markWords: String = "",
        val btnText: String = "",
        val isFinishedFirstSignIn: String = "",
        val gifts: List<Gift> = listOf(),
        val profits: List<Profit>? = null
    )

    data class Gift(
        val title: String = "",
        val rewardMoney: String = ""
    )

    data class Profit(
        val title: String = "",
        val rewardMoney: String = ""
    )
}
