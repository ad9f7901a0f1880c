/*
 * Holds a sign-in screen's data as nested immutable data classes: a popup alert, a main button,
 * rule text with status flags, a countdown, titles, daily tasks, video progress and two advert
 * entries. Every property has a default, so any class can be built with no arguments. Any omitted
 * property comes out as an empty string, empty list, zero or a default nested object.
 */
package com.app.miaoaiwan.sign.bean

import com.app.miaoaiwan.common.bean.IsAdvertBean

data class SignMainBean(
    val alert: Alert = Alert(),
    val ruleAlertStatus: String = "",
    val btnData: BtnData = BtnData(),
    val rule: String = "",
    val ruleStatus: String = "",
    val signInStatus: String = "",
    val countdown: Long = 0,
    val subTitle: String = "",
    val title: String = "",
    val dailyTaskList: List<DailyTask> = emptyList(),
    val videoData: VideoData = VideoData(),
    val isAdvert: IsAdvertBean = IsAdvertBean(),
    val cpAdvert: IsAdvertBean = IsAdvertBean(),
) {
    data class Alert(
        val baseRewardMoney: String = "",
        val btnText: String = "",
        val label: String = "",
        val jumpType: String = "",
        val rewardMoney: String = "",
        val rewardWay: String = "",
        val status: String = "",
    )

    /**
     * Carries the same fields as Alert plus btnBuoy, so both can be shown with matching text,
     * reward and status handling.
     */
    data class BtnData(
        val btnText: String = "",
        val btnBuoy: String = "",
        val jumpType: String = "",
        val label: String = "",
        val rewardMoney: String = "",
        val baseRewardMoney: String = "",
        val rewardWay: String = "",
        val status: String = "",
    )

    /**
     * sort is a String, so ordering by it directly is lexical: "10" comes before "9" unless it is
     * converted to a number first.
     */
    data class DailyTask(
        val id: String = "",
        val icon: String = "",
        val title: String = "",
        val subtitle: String = "",
        val label: String = "",
        val jumpType: String = "",
        val btnText: String = "",
        val extendData: ExtendData = ExtendData(),
        val sort: String = "",
        val status: String = "",
        val createTime: String = "",
        val updateTime: String = "",
    ){
        data class ExtendData(
            val itemType: String = "",
            val labelName: String = "",
            val link: String = "",
            val packageName: String = "",
            val commandWord: String = "",
            val originalId: String ="",
            val location: String = "",
            val sourceId: String = "",
            val path: String = "",
        )
    }

    /**
     * baseCount and viewCount are Strings, so comparing them numerically needs conversion, and an
     * empty default has no numeric value.
     */
    data class VideoData(
        val baseCount: String = "",
        val location: String = "",
        val sourceId: String = "",
        val isFinished: String = "",
        val viewCount: String = "",
    )
}
