package com.app.miaoaiwan.common.widget

import android.app.Activity
import android.content.ContextWrapper
import android.content.DialogInterface
import android.view.View
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.home.NewTabHomeFragment
import com.app.miaoaiwan.sign.fragment.DataLog
import com.app.miaoaiwan.util.ThirdGameUtil

/** The sign-extend dialog was cancelled: the home screen may show its next dialog. */
object DialogDismissListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        NewTabHomeFragment.hasDialog = false
    }
}

/** Closes the sign-extend dialog as a cancel, so [DialogDismissListener] runs. */
class CloseClickListener(private val dialog: AlertDialog) : OnSingleClickListener {
    override fun onSingleClick(v: View?) {
        dialog.cancel()
    }
}

/** Extends the sign reward at location: the reward video is played (jump type "13") and its result dialog follows. */
class ConfirmClickListener(
    @Suppress("UNUSED_PARAMETER") distributeView: DistributeView,
    private val dialog: AlertDialog,
    private val isExtend: Boolean,
    private val afterExpandMoney: String,
    private val baseRewardMoney: String,
    private val location: String
) : OnSingleClickListener {
    override fun onSingleClick(v: View?) {
        DataLog.d("extend_${baseRewardMoney}_$afterExpandMoney")
        dialog.dismiss()
        NewTabHomeFragment.hasDialog = false
        var context = dialog.context
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        ThirdGameUtil.jumpToSdk(context, "13", location = location, isFirstExtend = isExtend)
    }
}
