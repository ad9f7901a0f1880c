/*
 * Click handler that dismisses the dialog, clears the owner's alreadyShowDialog flag, and opens
 * the system usage-access settings with request code 4568, but only when the owner's context is an
 * Activity.
 */
package com.app.miaoaiwan.home.dialog.old

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_ui.dialog.AlertDialog

class OpenUsageAccessClickListener(
    private val owner: PopStatictisServiceView,
    private val dialog: AlertDialog
) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        dialog.dismiss()
        owner.alreadyShowDialog = false
        // 打开统计权限界面
        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
        if (owner.context is Activity)
            (owner.context as Activity).startActivityForResult(intent, 4568)
    }
}
