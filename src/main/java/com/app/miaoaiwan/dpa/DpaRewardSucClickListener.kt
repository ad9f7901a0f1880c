/*
 * Dismisses the reward dialog first, then builds a LuckDialogView, hands it a result listener that
 * wraps this click listener, and calls toCarveUp on it.
 */
package com.app.miaoaiwan.dpa

import android.view.View
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.common.widget.LuckDialogView

/** The reward dialog's lucky-draw button: opens the lucky red packets. */
class DpaRewardSucClickListener(private val dialog: AlertDialog, val activity: DpaDetailActivity) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        dialog.dismiss()
        LuckDialogView(activity).apply {
            mResultListener = DpaDetailActivityRewardSucResultListener(this@DpaRewardSucClickListener)
            toCarveUp()
        }
    }
}
