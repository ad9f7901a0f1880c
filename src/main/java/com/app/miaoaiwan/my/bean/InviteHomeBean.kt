/*
 * Response model for the promotion page. Most nested parts default to empty instances, but
 * invitePop, detailUrl and applyRemark default to null, and PreTalentRewardData.rule and
 * Challenge.levelInfo are nullable lists too. Code reading these needs null checks.
 */
package com.app.miaoaiwan.my.bean

/**
 * 我的推广页数据
 */
data class InviteHomeBean(
    val noticeList: List<NoticeBean> = listOf(),
    val shareRemark: ShareRemark = ShareRemark(),
    val preTalentRewardData: PreTalentRewardData = PreTalentRewardData(),
    val noticeStatus: String = "0",
    val noticePop: NoticePop = NoticePop(),
    val maxRewardData: MaxRewardData = MaxRewardData(),
    val myInviteData: MyInviteData = MyInviteData(),
    val popType: String = "",
    val invitePop: InvitePop? = null,
    val challenge: Challenge = Challenge(),
    val inviterDesc: String = "",
    val detailUrl: String? = null,
    val applyRemark: ApplyRemark? = null
) {
    /**
     * Item type for InviteBannerTextAdapter, which joins nickname and content with one space.
     */
    data class NoticeBean(val nickname: String = "", val content: String = "")

    data class ShareRemark(val title: String = "", val subtitle: String = "")

    /**
     * rule may be null rather than empty. Its items are what InviteRuleAdapter binds.
     */
    data class PreTalentRewardData(val rule: List<Rule>? = null) {
        data class Rule(val title: String = "", val rewardMoney: String = "")
    }

    data class NoticePop(val title: String = "", val content: String = "", val btnText: String = "")

    /**
     * All fields are strings. canReceive defaults to "0", so a default instance reports nothing to
     * claim.
     */
    data class MaxRewardData(
        val title: String = "",
        val subTitle: String = "",
        val inviteCode: String = "",
        val totalInviteMoney: String = "",
        val rewardWayText: String = "",
        /** "1" 有待领取的邀请奖励 */
        val canReceive: String = "0"
    )

    data class MyInviteData(val today: Today = Today(), val all: All = All()) {
        /**
         * Counts and rewards default to the strings "0" and "0.00", so a default instance still
         * reads as zero.
         */
        data class Today(val rewardPeopelCount: String = "0", val todayInviteReward: String = "0.00")
        data class All(val allPeopelCount: String = "0", val allInviteReward: String = "0.00")
    }

    data class InvitePop(
        val status: String = "0",
        val title: String = "",
        val subtitle: String = "",
        val content: String = "",
        val remark: String = "",
        val buttonName: String = ""
    )

    /**
     * levelInfo, which may be null, holds the rows ExtendRankAdapter binds, and its reached value
     * decides the tick.
     */
    data class Challenge(
        val status: String = "0",
        val title: String = "",
        val subtitle: String = "",
        val remark: String = "",
        val levelInfo: List<LevelInfo>? = null
    ) {
        /** reached "1" 已达成 */
        data class LevelInfo(val title: String = "", val rewardMoney: String = "", val reached: String = "0")
    }

    /**
     * Every field is a string defaulting to empty, and the whole object defaults to null in
     * InviteHomeBean.
     */
    data class ApplyRemark(
        val type: String = "",
        val wechat: String = "",
        val remark: String = "",
        val corpId: String = "",
        val url: String = ""
    )
}
