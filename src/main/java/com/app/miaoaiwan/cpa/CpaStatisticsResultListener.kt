/*
 * Reacts to install and uninstall events that StatictisServiceView reports for the task's app. On
 * install, it sets the button to COMMIT, shows a toast chosen by task type, sets subStatus to 3,
 * changes the activity status and records progress along a path chosen by itemType. On uninstall,
 * it resets the activity's download and result state.
 */
package com.app.miaoaiwan.cpa

import com.app.miaoaiwan.AppApplication
import com.app.miaoaiwan.common.widget.StatictisServiceView
import com.app.miaoaiwan.common.widget.TaskOperateView
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.util.SystemTool
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.showToast

class CpaStatisticsResultListener(
    private val activity: CpaDetailActivity,
    private val data: CpaDetailBean
) : StatictisServiceView.ResultListener {

    /**
     * The toast choice checks taskType "4" first. Item types "9" and "10" get no toast, and "13"
     * names the app market instead of the app.
     */
    override fun apkInstallSuc() {
        //是否需要告知安装成功
        activity.updateTaskViewState(TaskOperateView.State.COMMIT)
        logcom("数量："+ AppApplication.activityCount)
        if (data.task.taskType == "4") {
            showToast("请从红包财神打开【${data.appInfo.appName}】才能开始答题哦！", true)
        } else if (data.task.itemType == "9" || data.task.itemType == "10") {
            //这两类任务不提示
        } else if (data.task.itemType == "13") {
            showToast("请从红包财神打开【${data.task.appMarket.appMarketName}】才能记录体验时长哦！", true)
        } else {
            showToast("请从红包财神打开【${data.appInfo.appName}】才能记录体验时长哦！", true)
        }
        // subStatus is set before changeStatus runs, so the status callbacks below see the value
        // 3.
        data.task.subStatus = 3
        // Types "9" and "10" trigger the first step's top button. Type "13" records the market
        // time only when getAppMarketTime returns non-null. All other types go to DETAIL status
        // and record app times for the app's package.
        if (data.task.itemType == "9" || data.task.itemType == "10") {
            activity.changeStatus(CpaDetailActivity.TaskStatus.START) {
                CpaOperateUtil.clickStepsTopBtn(activity, 1)
            }
        } else if (data.task.itemType == "13") {
            activity.changeStatus(CpaDetailActivity.TaskStatus.START) {
                CpaOperateUtil.getAppMarketTime(data.task.appMarket.appMarketName)?.let {
                    activity.noticeServerRecord(3, it)
                }
            }
        } else {
            activity.changeStatus(CpaDetailActivity.TaskStatus.DETAIL) {
                CpaOperateUtil.recordAppTimes(activity, 0, data.appInfo.packageName)
            }
        }
        // The slide flag is set and the app is brought back to the foreground after the status
        // change has been requested.
        activity.needSlide=true
        SystemTool.setTopApp(activity.mContext)

    }

    /**
     * Sets the button back to IDEL and clears resultFilePath, while the two flags mark that a
     * download and a data reset are needed.
     */
    override fun apkUnInstallSuc() {
        activity.updateTaskViewState(TaskOperateView.State.IDEL)
        activity.isDwonloading = true
        activity.isRestData = true //重置数据
        activity.resultFilePath = ""
    }


}
