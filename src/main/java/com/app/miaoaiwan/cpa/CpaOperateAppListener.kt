/*
 * Operations-menu entry: it dismisses the menu, and once start is acknowledged it runs launchApp,
 * which reports up to open and opens the app.
 */
package com.app.miaoaiwan.cpa

import android.view.View
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_ui.dialog.AlertDialog

/** Operations menu: open the task's app. */
class CpaOperateAppListener(private val owner: CpaDetailTitleListener, private val dialog: AlertDialog?) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        dialog?.dismiss()
        owner.activity.changeStatus(CpaDetailActivity.TaskStatus.START) { owner.activity.launchApp() }
    }
}
