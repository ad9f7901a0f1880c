/*
 * One page of reward records, where taskRecords may be null, plus an advert flag with a default
 * value.
 */
package com.app.miaoaiwan.home.bean

import com.app.miaoaiwan.common.bean.IsAdvertBean

/**
 * 历史奖励的一页
 */
data class MyHistoryTask(
    val taskRecords: List<Task>? = null,
    val isAdvert: IsAdvertBean = IsAdvertBean()
) {
    data class Task(
        val title: String = "",
        val rewardMoney: String = "",
        val time: String = ""
    )
}
