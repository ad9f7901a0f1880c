/*
 * Handles the step list's actions on the detail page itself, as opposed to the dialog version,
 * which dismisses itself first. It can open the expanded card dialog or run a step's app action.
 */
package com.app.miaoaiwan.cpa

import cn.woochen.common_config.util.PackageUtil
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.widget.TaskOperateView
import com.app.miaoaiwan.cpa.adapter.CpaStepAdapter
import com.app.miaoaiwan.util.isApkInstalledForASO

class CpaStepOperateListener(private val activity: CpaDetailActivity) : CpaStepAdapter.OperateListener {
    /**
     * Passes the task view's current state together with the tapped position, so that the dialog
     * starts in the state the page is in.
     */
    override fun showExtendDialog(adapterPosition: Int) {
        activity.showCpaCardDialog(
            activity.findViewById<TaskOperateView>(R.id.taskOperateView).currentState,
            adapterPosition
        )
    }

    /**
     * When the market app is installed, the activity is set to START status and the steps task is
     * run with both the market package and the target package. Otherwise the task button is
     * clicked to download the market.
     */
    override fun performView(packageName: String) {
        try {
            if (PackageUtil.isApkInstalledForASO(
                    context = activity.mContext,
                    fullPackageName = activity.mData?.task?.appMarket?.appPackageName
                )
            ) {
                activity.changeStatus(CpaDetailActivity.TaskStatus.START) {
                    CpaOperateUtil.doWithStepsTasks(
                        activity.mData?.task?.appMarket?.appPackageName,
                        packageName
                    )
                }
            } else {
                activity.findViewById<TaskOperateView>(R.id.taskOperateView).taskBtn.performClick()
            }
        } catch (e: Exception) {
        }
    }
}
