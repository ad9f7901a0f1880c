/*
 * Single-click handler that sets the detail activity to START status and launches the app inside
 * the changeStatus callback.
 */
package com.app.miaoaiwan.cpa

import android.view.View
import cn.woochen.common_config.helper.OnSingleClickListener

class CpaDetailLaunchListener(private val activity: CpaDetailActivity) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        activity.changeStatus(CpaDetailActivity.TaskStatus.START) {
            activity.launchApp()
        }

    }
}
