package com.app.miaoaiwan.dpa

import android.view.View
import cn.woochen.common_config.helper.OnSingleClickListener

/**
 * Same as DpaDetailActivityUpdateUI3: moves to START, then launches.
 */
class DpaDetailActivityUpdateUI7(private val activity: DpaDetailActivity) :OnSingleClickListener{
    override fun onSingleClick(v: View) {
        activity.changeStatus(DpaDetailActivity.TaskStatus.START) {
            activity.launchApp()
        }
    }
}
