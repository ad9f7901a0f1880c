/*
 * Response of the ongoing-task request. Its three parts default to null, so an absent key stays
 * null rather than becoming an empty list, and ruleState is a var that can be flipped on the item
 * itself.
 */
package com.app.miaoaiwan.third_game.fragment.going

import com.app.miaoaiwan.common.bean.IsAdvertBean
import com.app.miaoaiwan.my.bean.UserHomeBean

/**
 * 进行中的任务列表(分页)、banner、广告位
 */
data class NowGoingBean(
    val ongoing: List<OngoingBean>? = null,
    val bannerList: List<UserHomeBean.BannerBean>? = null,
    val isAdvert: IsAdvertBean? = null
) {
    /** ruleState: 1 = 规则展开 */
    data class OngoingBean(
        val recordId: String = "",
        val title: String = "",
        var ruleState: Int = 0,
        val jumpType: String = "",
        val taskId: String = "",
        val itemType: String = "",
        val nextRewardRule: NextRewardRule = NextRewardRule()
    )

    /**
     * Its only field decides equality in RuleDiff.
     */
    data class NextRewardRule(val rewardType: String = "")
}
