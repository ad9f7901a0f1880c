/*
 * Shows a list of promotional tasks in a pop-up: the first row gets the full download, install and
 * open controls, and the other rows are only bound to data. The TaskOperateView3 in the first row
 * raises user events, and the listener built in initTaskDownloadConfig routes each one into
 * changeStatus. changeStatus reports each step to the server through the presenters held by
 * signKeepTaskView and moves task.subStatus forward: 0 not started, 1 started, 2 downloading, 3
 * installed, 4 opened. Each reported step then calls the next step or UI action as its callback,
 * so reports run strictly in order. A single shared statistics view reports installs for tasks
 * whose ruleType is 1, and release() must be called to free it.
 */
package com.app.miaoaiwan.home.dialog.old

import android.content.Context
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cn.woochen.common_config.util.PackageUtil
import cn.woochen.common_config.util.SystemAppUtil
import com.app.miaoaiwan.AppApplication
import com.app.miaoaiwan.BR
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.CommonTitleWebviewActivity
import com.app.miaoaiwan.common.activity.CpaWebviewActivity
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.cpa.bean.CpaStartBean
import com.app.miaoaiwan.databinding.ItemPopTopSignLastBinding
import com.app.miaoaiwan.home.dialog.NewPopBean
import com.app.miaoaiwan.home.dialog.NewPopDialogFragment
import com.app.miaoaiwan.home.dialog.binding.MultiTypeDataBindingAdapter
import com.app.miaoaiwan.util.SystemTool
import com.app.miaoaiwan.util.isApkInstalled
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.logprocess
import com.app.miaoaiwan.util.openMiniProgram
import com.app.miaoaiwan.util.showToast
import com.king.app.updater.util.AppUtils
import java.io.File

class PopKeepTaskAdapter(context: Context, val mDatas: List<NewPopBean.RuleTaskBean>, val signKeepTaskView: PopKeepTaskView) : MultiTypeDataBindingAdapter<NewPopBean.RuleTaskBean>(
        context, object : DiffUtil.ItemCallback<NewPopBean.RuleTaskBean>() {
    /**
     * Rows count as the same task when their taskId strings are equal, and two null ids also count
     * as equal.
     */
    override fun areItemsTheSame(oldItem: NewPopBean.RuleTaskBean, newItem: NewPopBean.RuleTaskBean): Boolean {
        return TextUtils.equals(oldItem.taskId, newItem.taskId)
    }

    override fun areContentsTheSame(oldItem: NewPopBean.RuleTaskBean, newItem: NewPopBean.RuleTaskBean): Boolean {
        // Always false, so every row whose task matches is rebound on each list update, even if no
        // field changed.
        return false
    }
}) {

    // Passed into every row's binding and into the first row's operate view, so it must be set
    // before rows bind.
    var clickProxy: NewPopDialogFragment.ClickProxy? = null
    // Set true when a download flow starts. It goes back to false when the download completes, on
    // refreshPage, and when a mini-program or WeChat task starts.
    var isDowonloading = false
    // Created lazily by initStatictis for the first bound task with ruleType 1, and reused after
    // that until release().
    private var mStatictisServiceView: PopStatictisServiceView? = null
    // Sent as the origin to CpaWebviewActivity when the download opens in a web page (downloadType
    // "2").
    var location = ""


    // Each value picks a branch of changeStatus: START through OPEN each report one step and move
    // subStatus up by one, and COMMIT only submits the task.
    enum class TaskStatus {
        //cpa三部曲
        START,//上报任务开始
        DOWNLOAD,//上报开始下载
        INSTALL,//上报安装完成
        OPEN,//上报打开
        COMMIT//执行任务
    }

    //主类型
    override fun getLayoutResId(viewType: Int): Int =
            when (viewType) {
                // Because getItemViewType returns the position, only position 0 gets this layout
                // and the ItemPopTopSignLastBinding that carries the task controls.
                0 -> R.layout.item_pop_top_sign_last
                else -> R.layout.item_pop_sign_last
            }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so RecyclerView never reuses a row's holder for
        // another position.
        return position
    }

    override fun onBindItem(binding: ViewDataBinding?, item: NewPopBean.RuleTaskBean?, holder: RecyclerView.ViewHolder?) {
        binding?.setVariable(BR.info, item)
        binding?.setVariable(BR.clickProxy, this@PopKeepTaskAdapter.clickProxy)
        // Can be RecyclerView.NO_POSITION (-1) if the holder is not attached to a position.
        binding?.setVariable(BR.position, holder?.adapterPosition)
        when (binding) {
            is ItemPopTopSignLastBinding -> {
                val taskOperateView = binding.taskOperateView3
                taskOperateView.setClickProxy(this@PopKeepTaskAdapter.clickProxy)
                // Terminal states are checked first and return before any listener is wired, so
                // finished rows stay inert. subStatus 4 (opened) counts as waiting for settlement.
                if (item?.subStatus == 4) {
                    taskOperateView?.changeState(TaskOperateView3.State.WAIT_END)//等待结算
                    return
                } else if (item?.status == "2") {
                    taskOperateView?.changeState(TaskOperateView3.State.END)//已结束
                    return
                }
                //taskOperateView关联点击事件
                taskOperateView?.let { taskView ->
                    item?.let { task ->
                        holder?.let {
                            // The adapter position is captured here so the web download page can
                            // report back for this row.
                            initTaskDownloadConfig(taskView, task, holder.adapterPosition)
                            if (task.ruleType == 1) {
                                // Only the first ruleType-1 task ever creates the statistics view,
                                // because initStatictis does nothing once it exists.
                                initStatictis(taskView.context as AppCompatActivity, task)
                            }
                        }
                    }
                }
                //设置任务状态
                if (item != null && item.downloadFlag) {
                    // Resumes a download that was already flagged. The DOWNLOAD report is only
                    // sent when subStatus is 1 and itemType is "1" or "12"; otherwise the download
                    // restarts at once.
                    if (item.ruleType == 1) {
                        changeStatus(item, TaskStatus.DOWNLOAD) {
                            taskOperateView?.startDownloadTask(item.downloadUrl)
                            taskOperateView?.changeState(TaskOperateView3.State.DOWNLOADING)
                        }
                    }
                } else {
                    taskOperateView?.changeState(TaskOperateView3.State.IDEL)
                }
                // Runs after the state choices above, so an installed package always ends the row
                // in COMMIT, whatever state was set before.
                if (PackageUtil.isApkInstalled(mContext, item?.packageName)) {
                    taskOperateView?.changeState(TaskOperateView3.State.COMMIT)
                }

                if (item != null && item.autoClick) {
                    // Fires the view's action as if the user had tapped it, which can start a
                    // network report during binding.
                    taskOperateView?.operateEvent()
                }
            }
        }

    }


    //自己的统计服务
    fun release() {
        // Safe to call before any statistics view exists, because of the null-safe call.
        mStatictisServiceView?.release()
    }

    /**
     * 自己的统计服务
     */
    private fun initStatictis(activity: AppCompatActivity, task: NewPopBean.RuleTaskBean) {
        if (mStatictisServiceView == null) {
            // Calls apkInstallSuc when the watched package is installed. apkUnInstallSuc is left
            // empty.
            mStatictisServiceView = PopStatictisServiceView(activity, "2", 0, 0, task.packageName, task.needDuration, object : PopStatictisServiceView.ResultListener {
                override fun apkInstallSuc() {
                    logcom("数量：${AppApplication.activityCount}")
                    // subStatus is set to 2 first, so the INSTALL check that follows (subStatus ==
                    // 2) can pass for itemType "1" or "12".
                    task.subStatus = 2
                    if (task.itemType == "9" || task.itemType == "10") {
                        // Since subStatus is already 2, START skips its report and runs its block
                        // at once. INSTALL then reports only for itemType "1" or "12", so for "9"
                        // or "10" it just runs its empty block.
                        changeStatus(task, TaskStatus.START) {
                            changeStatus(task, TaskStatus.INSTALL) {

                            }
                        }
                    } else{
                        changeStatus(task, TaskStatus.INSTALL) {

                        }
                    }

                    SystemTool.setTopApp(mContext)
                }

                override fun apkUnInstallSuc() {
                }
            })
        }
    }

    /**
     * 点击按钮的状态变化流程
     */
    internal fun changeStatus(task: NewPopBean.RuleTaskBean, taskStatus: TaskStatus, block: () -> Unit = {}) {

        when (taskStatus) {
            TaskStatus.START -> {
                if (task.subStatus == 0) {
                    // Only one task may be in progress: if another task has status "1", a toast is
                    // shown and the method returns without running the block. For example, if task
                    // B is in progress and the user starts task A, A is blocked.
                    mDatas.filter { it.status == "1" }.apply {
                        if (!this.isEmpty() && this[0].taskId != task.taskId) {
                            showToast("您有正在进行的【${this[0].taskTitle}】，请先完成后再来")
                            return
                        }
                    }
                    val location = when (location) {
                        "location_sign" -> {
                            ""
                        }
                        "location_red" -> {
                            ""
                        }
                        else -> ""
                    }
                    signKeepTaskView.mCpaStartPresenter.cpaStartP(task.provideId, task.activityRecordId, object : BaseObserver<CpaStartBean>() {
                        override fun onStart() {
                            signKeepTaskView.showLoading(true)
                        }

                        override fun success(data: CpaStartBean?, code: Int?, message: String?) {
                            // Logs the source line number of this log call, read from a fresh
                            // stack trace, as a marker in the process log.
                            logprocess(Throwable().stackTrace[0].lineNumber.toString() + ":cpa流程：上报任务开始")
                            signKeepTaskView.showContent()
                            // A null response body makes the !! throw here, after showContent, so
                            // subStatus stays at 0 and the block does not run.
                            task.taskRecordId = data?.taskRecordId!!
                            task.subStatus = 1
                            block()
                        }

                        override fun fail(e: CustomException, code: Int?, message: String?) {
                            signKeepTaskView.showContent()
                        }
                    })
                } else {
                    block()
                }
            }
            TaskStatus.DOWNLOAD -> {
                // Only itemType "1" and "12" report downloads. Other types, or a task already past
                // subStatus 1, go straight to the block.
                if (task.subStatus == 1 && (task.itemType == "1" || task.itemType == "12")) {
                    signKeepTaskView.mCpaDownloadPresenter.cpaDownload(task.taskRecordId, object : BaseObserver<Any?>() {

                        override fun success(data: Any?, code: Int?, message: String?) {
                            logprocess(Throwable().stackTrace[0].lineNumber.toString() + ":cpa流程：上报任务开始下载")
                            task.subStatus = 2
                            block()
                        }

                    })
                } else {
                    block()
                }
            }
            TaskStatus.INSTALL -> {
                // Reached from the install callbacks and from OPEN. It reports only once, while
                // subStatus is 2, and moves it to 3.
                if (task.subStatus == 2 && (task.itemType == "1" || task.itemType == "12")) {
                    signKeepTaskView.mCpaInstallPresenter.cpaInstall(task.taskRecordId, object : BaseObserver<Any?>() {

                        override fun success(data: Any?, code: Int?, message: String?) {
                            logprocess(Throwable().stackTrace[0].lineNumber.toString() + ":cpa流程：上报任务安装完成")
                            task.subStatus = 3
                            block()
                        }

                    })
                } else {
                    block()
                }
            }
            TaskStatus.OPEN -> {
                // OPEN first runs INSTALL so that a pending install report is sent before the open
                // report. Once subStatus is 4, it only runs the block.
                if (task.subStatus != 4) {
                    changeStatus(task, TaskStatus.INSTALL) {
                        signKeepTaskView.mCpaOpenPresenter.cpaOpen(task.taskRecordId, object : BaseObserver<Any?>() {

                            override fun success(data: Any?, code: Int?, message: String?) {
                                logprocess(Throwable().stackTrace[0].lineNumber.toString() + ":cpa流程：上报任务打开")
                                task.subStatus = 4
                                block()
                            }

                        })
                    }
                } else {
                    block()
                }
            }

            // COMMIT ignores block, so callers get no callback when the submission finishes.
            TaskStatus.COMMIT -> signKeepTaskView.mCpaTryCommitPresenter.cpaTryCommit(task.taskRecordId)
        }
    }

    private fun initTaskDownloadConfig(taskOperateView: TaskOperateView3, item: NewPopBean.RuleTaskBean, adapterPosition: Int) {
        // The empty strings fill two TaskInfo fields this adapter does not supply.
        taskOperateView.setTaskInfo(TaskOperateView3.TaskInfo("", item.downloadUrl, item.packageName, item.taskType, item.needDuration, item.downloadType, "", item.itemType))
        taskOperateView.setOperateListener(object : TaskOperateView3.OperateListener {

            override fun downloadComplete(targetFilePath: String) {
                isDowonloading = false
                // Installs through a FileProvider whose authority is the app package name followed
                // by ".fileProvider"; that authority must match the one declared in the manifest.
                AppUtils.installApk(mContext, File(targetFilePath), "${mContext.packageName}.fileProvider")
            }

            override fun executeTaskMsg() {
                changeStatus(item, TaskStatus.COMMIT)
            }

            override fun installComplete(packageName: String?) {
                changeStatus(item, TaskStatus.INSTALL)
            }

            override fun openApp() {
                // For WeChat ("8") and mini-program ("7") tasks, the target is opened before START
                // is reported. The chain then sends START, then OPEN, then calls
                // senTaskMsg(10000L).
                when (item.itemType) {
                    "8" -> {
                        SystemAppUtil.openWxApp(mContext)
                        changeStatus(item, TaskStatus.START) {
                            changeStatus(item, TaskStatus.OPEN) {
                                taskOperateView.senTaskMsg(10000L)
                            }
                        }
                    }
                    "7" -> {
                        SystemAppUtil.openMiniProgram(mContext, item.appType, item.appletId, item.appletPath)
                        changeStatus(item, TaskStatus.START) {
                            changeStatus(item, TaskStatus.OPEN) {
                                taskOperateView.senTaskMsg(10000L)
                            }
                        }
                    }
                    else -> {
                        val intent = mContext.packageManager.getLaunchIntentForPackage(item.packageName ?: "")
                        if (intent == null) {
                            // This calls the listener's own refreshPage below, which also clears
                            // isDowonloading.
                            refreshPage()
                            logprocess("cpa流程：应用未安装，刷新页面")
                        } else {
                            // Reports start only after the launch intent has been fired. For a
                            // task already started, START goes straight to OPEN.
                            mContext.startActivity(intent)
                            changeStatus(item, TaskStatus.START) {
                                changeStatus(item, TaskStatus.OPEN) {
                                    taskOperateView.senTaskMsg(10000L)
                                }
                            }
                        }
                    }
                }

            }

            override fun startDownload() {
                isDowonloading = true
                // Every branch below runs only after START succeeds or has already happened. If an
                // app task has a downloadType other than "1" or "2", nothing follows and
                // isDowonloading stays true.
                changeStatus(item, TaskStatus.START) {
                    when (item.itemType) {
                        "1", "9", "10", "12" -> {
                            if (item.downloadType == "1") {
                                changeStatus(item, TaskStatus.DOWNLOAD) {
                                    taskOperateView.startDownloadTask(item.downloadUrl)
                                    taskOperateView.changeState(TaskOperateView3.State.DOWNLOADING)
                                }
                            } else if (item.downloadType == "2") {
                                // With downloadType "2", the download happens in a web page, and
                                // the DOWNLOAD step is not reported from here.
                                CpaWebviewActivity.start(mContext, item.downloadUrl, location, adapterPosition, item.taskTitle)
                            }
                        }
                        "2" -> {
                            // For itemType "2", OPEN is reported first; the row is then set to
                            // COMMIT and the URL is opened in the titled web view.
                            changeStatus(item, TaskStatus.OPEN) {
                                taskOperateView.changeState(TaskOperateView3.State.COMMIT)
                                CommonTitleWebviewActivity.start(mContext, item.downloadUrl)
                            }
                        }
                        "7" -> {
                            isDowonloading = false
                            changeStatus(item, TaskStatus.OPEN) {
                                SystemAppUtil.openMiniProgram(mContext, item.appType, item.appletId, item.appletPath)
                                taskOperateView.changeState(TaskOperateView3.State.COMMIT)
                                taskOperateView.senTaskMsg(10000L)
                            }
                        }
                        "8" -> {
                            isDowonloading = false
                            changeStatus(item, TaskStatus.OPEN) {
                                taskOperateView.changeState(TaskOperateView3.State.COMMIT)
                                SystemAppUtil.openWxApp(mContext)
                                taskOperateView.senTaskMsg(10000L)
                            }
                        }
                    }
                }
            }

            override fun unInstallComplete(packageName: String?) {
                // Refreshes the page without clearing isDowonloading, unlike refreshPage below.
                signKeepTaskView.refreshPage()
            }

            override fun commitTask() {
                // Makes sure START has been reported before the target app is launched.
                changeStatus(item, TaskStatus.START) {
                    taskOperateView.launchApp()
                }
            }

            override fun refreshPage() {
                isDowonloading = false
                signKeepTaskView.refreshPage()
            }

        })
    }

}
