package com.app.miaoaiwan.cpl.bean

/**
 * 试玩游戏领取信息
 */
data class CplReceiveBean(
    val nextRewardRule: NextRewardRule? = null
) {
    /** 下一档奖励 */
    data class NextRewardRule(
        val name: String = "",
        val userPrice: String = "",
        val showText: String = ""
    )
}
