/*
 * Dismisses the given dialog on tap and does nothing else; a null dialog makes the tap a no-op.
 */
package com.app.miaoaiwan.cpa

import android.view.View
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_ui.dialog.AlertDialog

/** 关闭提示 */
class CpaOperateClickListener(private val dialog: AlertDialog?) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        dialog?.dismiss()
    }
}
