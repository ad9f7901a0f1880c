package com.app.miaoaiwan.cpa

import android.view.View
import cn.woochen.common_config.helper.OnSingleClickListener

/**
 * Click handler that moves the task to START and then opens the app.
 */
class CpaDetailActivityUpdateUI7(internal val activity: CpaDetailActivity) : OnSingleClickListener {
    override fun onSingleClick(v: View?) {
        // Passes START plus a callback that calls launchApp.
        activity.changeStatus(CpaDetailActivity.TaskStatus.START, CpaDetailActivityUpdateUI7OnSingleClick1(this))
    }
}
