/*
 * Reacts to install and uninstall results reported by the statistics service view. On install, it
 * moves the task view to COMMIT and shows a toast chosen by task type. It then sets subStatus 3
 * and chains changeStatus calls that end in a launch. On uninstall, it resets the view and
 * download state.
 */
package com.app.miaoaiwan.dpa

import com.app.miaoaiwan.AppApplication
import com.app.miaoaiwan.common.widget.StatictisServiceView
import com.app.miaoaiwan.common.widget.TaskOperateViewDpa
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.SystemTool

class DpaStatisticsResultListener(private val activity: DpaDetailActivity, private val data: CpaDetailBean) : StatictisServiceView.ResultListener {

    override fun apkInstallSuc() {
        activity.updateTaskViewState(TaskOperateViewDpa.State.COMMIT)
        logcom("数量："+ AppApplication.activityCount)
        // taskType "4" is checked first. Item types "9" and "10" show no toast, and "13" names the
        // app market instead of the app.
        if (data.task.taskType == "4")
        showToast("请从红包财神打开【" + data.appInfo.appName + "】才能开始答题哦！", true)
        else if (data.task.itemType == "9" || data.task.itemType == "10") {
        } else if(data.task.itemType == "13") {
            showToast("请从红包财神打开【" + data.task.appMarket.appMarketName + "】才能记录体验时长哦！", true)
        }else{
            showToast("请从红包财神打开【" + data.appInfo.appName + "】才能记录体验时长哦！", true)
        }
        data.task.subStatus = 3
        if (data.task.itemType == "9" || data.task.itemType == "10") {
            // For item types 9 and 10, the path is START, then DETAIL, then launchAppBySEO. The
            // DETAIL step runs only if AppApplication.activityCount is above 0.
            activity.changeStatus(DpaDetailActivity.TaskStatus.START) {
                if (AppApplication.activityCount > 0) {
                    activity.changeStatus(DpaDetailActivity.TaskStatus.DETAIL) {
                        activity.launchAppBySEO()
                    }
                }
            }
        } else if(data.task.itemType == "13") {
            activity.changeStatus(DpaDetailActivity.TaskStatus.START) {
                    activity.launchAppBySEO()
            }
        } else {
            // For other item types, the path is DETAIL, then START, then launchApp. The launch
            // again depends on activityCount being positive.
            activity.changeStatus(DpaDetailActivity.TaskStatus.DETAIL) {
                if (AppApplication.activityCount > 0) {
                    activity.changeStatus(DpaDetailActivity.TaskStatus.START) {
                        activity.launchApp()
                    }
                }
            }
        }
        activity.needSlide = true
        SystemTool.setTopApp(activity.mContext)
    }

    override fun apkUnInstallSuc() {
        // Returns the view to IDEL, sets the downloading and reset flags, and clears
        // resultFilePath.
        activity.updateTaskViewState(TaskOperateViewDpa.State.IDEL)
        activity.isDwonloading = true
        activity.isRestData = true
        activity.resultFilePath = ""
    }
}
