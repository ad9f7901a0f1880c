package com.app.miaoaiwan.home.mention.page

import android.view.View
import android.widget.CheckBox
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.home.mention.tip.RefreshHomeEvent
import com.app.miaoaiwan.sign.bean.SignNewRewardBean
import org.greenrobot.eventbus.EventBus

/** Confirm of the sign-success dialog: closes it, has the home tab show the new money, and with the box ticked adds the reminder. */
class SignSucClickListener(
    private val dialog: AlertDialog,
    private val cbNotify: CheckBox?,
    private val fragment: MentionPageFragment,
    private val data: SignNewRewardBean
) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        dialog.dismiss()
        EventBus.getDefault().post(RefreshHomeEvent(true))
        if (cbNotify?.isChecked == true) fragment.addCalendarTip(true, data)
    }
}
