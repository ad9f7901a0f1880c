/*
 * Click handler that dismisses the dialog, clears the owner's alreadyShowDialog flag, and opens
 * the system draw-over-other-apps settings for this package with request code 4567.
 */
package com.app.miaoaiwan.home.dialog.old

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_ui.dialog.AlertDialog

class OpenOverlayPermissionClickListener(
    private val owner: PopStatictisServiceView,
    private val dialog: AlertDialog
) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        dialog.dismiss()
        owner.alreadyShowDialog = false
        // 打开绘制在其他应用上面的权限
        val context: Context? = owner.context
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + context?.packageName)
        )
        // Only an Activity can start for a result, so with any other context nothing opens, though
        // the dialog is already dismissed.
        if (owner.context is Activity)
            (owner.context as Activity).startActivityForResult(intent, 4567)
    }
}
