package com.app.miaoaiwan.home.mention.page

import android.view.View
import android.widget.CheckBox
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.sign.bean.SignNewRewardBean

/** Confirm of the sign-success dialog: closes it and, with the reminder box ticked, adds the calendar reminder. */
class SignSucClickListener(
    private val dialog: AlertDialog,
    private val cbNotify: CheckBox?,
    private val fragment: MentionPageFragment,
    private val data: SignNewRewardBean
) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        dialog.dismiss()
        if (cbNotify?.isChecked == true) fragment.addCalendarTip(true, data)
    }
}
