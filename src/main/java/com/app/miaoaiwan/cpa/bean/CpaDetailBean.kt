/*
 * Serializable task detail holding the task with its current record, market, past records and
 * steps, plus the app's name and package. Every field has a default, so a bean built with no
 * arguments holds empty strings, zeros and empty lists, and missing parts never read as null
 * except the two nullable strings.
 */
package com.app.miaoaiwan.cpa.bean

import java.io.Serializable

/**
 * 任务详情
 */
data class CpaDetailBean(
    val task: Task = Task(),
    val appInfo: AppInfo = AppInfo()
) : Serializable {
    /**
     * subStatus is the only var in Task, so it can be changed on a held bean without copying it.
     */
    data class Task(
        val taskType: String = "",
        val itemType: String = "",
        val recordId: String? = "",
        val downloadUrl: String = "",
        val running: Int = 0,
        var subStatus: Int = 0,
        val appMarket: AppMarket = AppMarket(),
        val allRecord: List<AllRecord> = listOf(),
        val provideId: String = "",
        val steps: List<Step> = listOf()
    ) : Serializable {
        data class AllRecord(
            val dateTime: String = "",
            val taskPrice: String = "",
            val statusName: String = "",
            val status: Int = 0
        ) : Serializable
    }

    data class AppMarket(
        val appMarketName: String = "",
        val appPackageName: String? = ""
    ) : Serializable

    data class AppInfo(
        val appName: String = "",
        val packageName: String = ""
    ) : Serializable

    /** 任务步骤：说明文字与示例图 */
    data class Step(
        val text: String = "",
        val image: String = ""
    ) : Serializable
}
