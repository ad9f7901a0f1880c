/*
 * Luck button of the reward dialog: it dismisses that dialog, then creates a LuckDialogView on the
 * detail activity. It attaches a result listener that holds this click listener and calls
 * toCarveUp.
 */
package com.app.miaoaiwan.cpa

import android.view.View
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.common.widget.LuckDialogView

/** 抽奖点击事件: closes the reward dialog and opens the lucky red packets. */
class CpaRewardSucClickListener(private val dialog: AlertDialog, val activity: CpaDetailActivity) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        dialog.dismiss()
        LuckDialogView(activity).apply {
            // The result listener is attached before toCarveUp is called.
            mResultListener = CpaRewardSucResultListener(this@CpaRewardSucClickListener)
            toCarveUp()
        }
    }
}
