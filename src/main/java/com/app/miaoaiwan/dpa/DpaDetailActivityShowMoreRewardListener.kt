/*
 * Single-click handler for the reward dialog that sets Constants.scrollBottom, dismisses the given
 * AlertDialog and then calls back() on the detail activity.
 */
package com.app.miaoaiwan.dpa

import android.view.View
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
import com.app.miaoaiwan.util.Constants

class DpaDetailActivityShowMoreRewardListener(private val dialog:AlertDialog,private val activity:DpaDetailActivity, private val bean:TaskRewardResultBean):OnSingleClickListener {
    override fun onSingleClick(v: View) {
        Constants.scrollBottom = true
        // The dialog is dismissed before back() runs, so it is closed first.
        dialog.dismiss()
        activity.back()
    }
}
