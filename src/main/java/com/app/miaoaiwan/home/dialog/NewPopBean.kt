/*
 * Holds the data for a popup: a money total, title and subtitle, a task subtitle, and a list of
 * rule tasks with their reward, download, app and status details. Every field starts at a non-null
 * default, so a new instance is usable before any values are set.
 */
package com.app.miaoaiwan.home.dialog

import java.io.Serializable

/**
 * Only the nested classes implement Serializable; this outer class does not.
 */
class NewPopBean {
    var totalMoney = ""
    var taskData = TaskDataBean()
    var activityRecordId = ""
    /**
     * Starts as an empty mutable list, so callers can add to it or iterate it without a null
     * check.
     */
    var ruleTask: MutableList<RuleTaskBean> = mutableListOf()
    var title = ""
    var subtitle = ""

    class TaskDataBean : Serializable {
        var taskSubtitle = ""
    }

    class RuleTaskBean : Serializable {
        var ruleId: String = ""
        var rewardMoney: String = ""
        var rewardWayText: String = ""
        var taskSubtitle: String = ""
        var rewardWay: String = ""
        var ruleType = 1
        var autoClick = false
        /**
         * Declared with val, so Kotlin code cannot reassign it after construction; the same holds
         * for appType, appletId and appletPath.
         */
        val jumpType = ""
        var failMsg = ""
        var status: String = "0"
        var taskId = ""
        var taskRecordId = ""
        var taskType = ""
        var taskTitle = ""
        var itemType = ""
        var downloadFlag = false
        var downloadType = "0"
        var downloadUrl: String = ""
        var appIcon: String = ""
        var appName: String = ""
        var packageName: String = ""
        var provideId: String = ""
        var activityRecordId: String = ""
        var title: String = ""
        var ruleDesc: String = ""
        var ruleButton: String = ""
        var receiveButton: String = ""
        val appType = ""
        val appletId = ""
        val appletPath = ""
        var receiveCount = 0
        /**
         * Typed Int, unlike the other record and id fields, which are Strings.
         */
        var ruleRecordId = 0
        var needDuration: Long = 0
        var subStatus = 0
        var receiveStatus = 0
    }
}
