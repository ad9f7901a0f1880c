/*
 * Handles actions taken inside the expanded step-card dialog, which all act on the
 * CpaDetailActivity that is passed in. It receives the dialog, the pager with its page callback,
 * the indicator and the task view that the dialog set up, so that it can move the indicator, open
 * the target app or tear the dialog down. exitExtend has to undo the registrations the dialog made
 * before it closes the dialog.
 */
package com.app.miaoaiwan.cpa

import androidx.viewpager2.widget.ViewPager2
import cn.woochen.common_config.util.PackageUtil
import cn.woochen.common_config.util.SystemAppUtil
import cn.woochen.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.widget.CpaIndicatorView
import com.app.miaoaiwan.common.widget.TaskOperateView
import com.app.miaoaiwan.cpa.adapter.CpaStepAdapter
import com.app.miaoaiwan.util.isApkInstalledForASO
import com.app.miaoaiwan.util.openApp
import com.app.miaoaiwan.util.showToast

class CpaCardOperateListener(
    private val dialog: AlertDialog,
    private val cpaIndicatorView: CpaIndicatorView?,
    private val viewPager: ViewPager2?,
    private val pageCallback: CpaCardPageCallback,
    private val dialogTaskOperateView: TaskOperateView?,
    private val cpaStepAdapter: CpaStepAdapter,
    private val activity: CpaDetailActivity,
    private val currentState: TaskOperateView.State,
    private val adapterPosition: Int
) : CpaStepAdapter.OperateListener {
    /**
     * Closes the dialog first, then checks whether the app-market package named in the task is
     * installed. If it is, the activity is moved to START status and the target packageName is
     * opened. If it is not, the page's main task button is clicked to start the market download.
     */
    override fun performView(packageName: String) {
        dialog.dismiss()
        try {
            if (PackageUtil.isApkInstalledForASO(
                    context = activity.mContext,
                    fullPackageName = activity.mData?.task?.appMarket?.appPackageName
                )
            ) {
                activity.changeStatus(CpaDetailActivity.TaskStatus.START) {
                    // An itemType of "13" only adds a toast that names the app market. Both
                    // branches open the same packageName.
                    if (activity.mData?.task?.itemType == "13") {
                        showToast(
                            msg = "在${activity.mData?.task?.appMarket?.appMarketName}搜一搜内粘贴搜索，按要求完成任务"
                        )
                        SystemAppUtil.openApp(activity.mContext, packageName)
                    } else {
                        SystemAppUtil.openApp(activity.mContext, packageName)
                    }
                }
            } else {
                //跳去下载应用商店
                activity.findViewById<TaskOperateView>(R.id.taskOperateView).taskBtn.performClick()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Moves the indicator to the page the adapter asks for. The false argument is passed through
     * to selectPosition unchanged.
     */
    override fun toDesPage(position: Int) {
        cpaIndicatorView?.selectPosition(position, false)
    }

    /**
     * Undoes what the dialog set up, in this order: remove the page callback, stop the task view's
     * polling, remove this adapter's step listener, refresh the remaining step listeners, then
     * dismiss the dialog.
     */
    override fun exitExtend() {
        viewPager?.unregisterOnPageChangeCallback(pageCallback)
        dialogTaskOperateView?.registerTaskListener(false) //停止轮询
        // The step listener is removed only when mContext is itself a CpaDetailActivity.
        if (activity.mContext is CpaDetailActivity) {
            (activity.mContext as CpaDetailActivity).unRegisterStepListener(cpaStepAdapter.mStepListener)
        }
        activity.mStepListeners.forEach {
            it.notifyDataChange()
        }
        dialog.dismiss()
    }

}
