/*
 * On a single click, switches the detail activity to START status and launches the app through
 * launchAppBySEO.
 */
package com.app.miaoaiwan.dpa

import android.view.View
import cn.woochen.common_config.helper.OnSingleClickListener

class DpaMarketSearchListener(private val activity: DpaDetailActivity) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        activity.changeStatus(DpaDetailActivity.TaskStatus.START) {
            activity.launchAppBySEO()
        }
    }
}
