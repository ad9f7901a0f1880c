package com.app.miaoaiwan.sign.bean

/**
 * 开启明日签到：明日奖励（rewardMoney，原价 baseRewardMoney）与本轮签到卡
 */
data class StartTomorrowBean(
    val title: String = "",
    val label: String = "",
    val rewardMoney: String = "",
    val baseRewardMoney: String = "",
    val markWords: String = "",
    val btnText: String = "",
    val jumpType: String = "",
    val canUseCardNum: String = "",
    val canUseCardList: MutableList<Card> = mutableListOf()
) {
    /** status "1"：已签到 */
    data class Card(
        val title: String = "",
        val rewardMoney: String = "",
        val status: String = ""
    )
}
