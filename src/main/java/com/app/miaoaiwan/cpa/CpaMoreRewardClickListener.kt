/*
 * Click handler on the reward dialog that sets a flag, closes the dialog and leaves the detail
 * page. The data field is stored but not read here.
 */
package com.app.miaoaiwan.cpa

import android.view.View
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
import com.app.miaoaiwan.util.Constants

class CpaMoreRewardClickListener(
    private val dialog: AlertDialog,
    private val activity: CpaDetailActivity,
    private val data: TaskRewardResultBean
) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        // The flag is set before back() runs, so the global Constants.scrollBottom already holds
        // true when the previous screen resumes.
        Constants.scrollBottom = true
        dialog.dismiss()
        activity.back()
    }
}
