/*
 * Single-click handler that sets the task to OPEN status, then switches the task button to COMMIT
 * and opens the task's downloadUrl in the in-app web page.
 */
package com.app.miaoaiwan.cpa

import android.view.View
import cn.woochen.common_config.helper.OnSingleClickListener
import com.app.miaoaiwan.common.activity.CommonTitleWebviewActivity
import com.app.miaoaiwan.common.widget.TaskOperateView
import com.app.miaoaiwan.cpa.bean.CpaDetailBean

class CpaDetailOpenListener(private val activity: CpaDetailActivity, private val task: CpaDetailBean.Task) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        activity.changeStatus(CpaDetailActivity.TaskStatus.OPEN) {
            // The COMMIT state is set before the web page opens, so the button shows it when the
            // user comes back.
            activity.updateTaskViewState(TaskOperateView.State.COMMIT)
            CommonTitleWebviewActivity.start(activity.mContext, task.downloadUrl)
        }
    }
}
