/*
 * Response model for the carve-up page. Every property has a default, so CarveUpBean() builds a
 * complete empty model with empty strings, zero counts, empty lists and default nested objects,
 * never null parts.
 */
package com.app.miaoaiwan.my.bean

import com.app.miaoaiwan.common.bean.IsAdvertBean

/**
 * 拼手气(瓜分)页数据：上期结果、任务与视频进度、本期财神券、规则、上期待领奖励
 */
data class CarveUpBean(
    val prevStageData: PrevStageData = PrevStageData(),
    val taskData: TaskData = TaskData(),
    val videoData: VideoData = VideoData(),
    val currentStageData: CurrentStageData = CurrentStageData(),
    val ruleList: List<RuleBean> = listOf(),
    val alert: Alert = Alert(),
    val isAdvert: IsAdvertBean = IsAdvertBean(),
    val bannerAdvert: IsAdvertBean = IsAdvertBean()
) {
    /**
     * Summary of the last stage. noticeList holds winner entries, each with a nickname, a
     * headimgUrl and an amount string.
     */
    data class PrevStageData(
        val stage: String = "",
        val title: String = "",
        val rewardMoney: String = "",
        val lotteryNum: String = "",
        val noticeList: List<Notice> = listOf()
    ) {
        data class Notice(val nickname: String = "", val headimgUrl: String = "", val rewardMoney: String = "")
    }

    /**
     * The progress counts are Ints defaulting to 0. Task is the item type LuckyTaskAdapter binds.
     */
    data class TaskData(
        val baseTaskNum: Int = 0,
        val finishedNum: Int = 0,
        val buttonText: String = "",
        val taskList: List<Task> = listOf()
    ) {
        /** icon 为图片地址或本地drawable id；status "1" 已完成 */
        data class Task(val icon: Any = "", val title: String? = null, val status: String = "0")
    }

    /**
     * The video view counters are Ints defaulting to 0; location and sourceId are strings
     * defaulting to empty.
     */
    data class VideoData(
        val dayMaxViewCount: Int = 0,
        val viewCount: Int = 0,
        val baseVideoViewCount: Int = 0,
        val location: String = "",
        val sourceId: String = ""
    )

    /**
     * lotteryList holds this stage's tickets as LotteryList, the type LuckyTicketsAdapter shows.
     */
    data class CurrentStageData(val lotteryNum: String = "", val lotteryList: List<LotteryList> = listOf())

    /**
     * RuleAdapter passes content through toHtml but shows title as is.
     */
    data class RuleBean(val title: String = "", val content: String = "")

    /** rewardMoney 非空时弹出上期瓜分结果 */
    data class Alert(val title: String = "", val rewardMoney: String = "", val carveUserCount: String = "")
}
