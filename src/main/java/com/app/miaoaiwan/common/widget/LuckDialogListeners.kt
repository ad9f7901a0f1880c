/*
 * Click handlers for the red-packet reward dialog, each holding the views it changes. The close
 * handler dismisses the dialog and clears NewTabHomeFragment.hasDialog. A row tap forwards to the
 * operate button. The ticket button calls MyModel.useTicket, fills in the reward, marks the row as
 * opened, and rebinds the operate button so that its next tap reports the result and closes the
 * dialog.
 */
package com.app.miaoaiwan.common.widget

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_config.util.setOnSingleClickListener
import cn.woochen.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.home.NewTabHomeFragment
import com.app.miaoaiwan.my.bean.UseTicketBean
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.sign.adapter.RookieRewardAdapter
import com.app.miaoaiwan.sign.bean.ReadPacketData
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible

/** Close icon of the reward dialog. */
@Suppress("UNUSED_PARAMETER")
class RewardCloseClickListener(
    private val dialog: AlertDialog, luckDialogView: LuckDialogView, data: ReadPacketData, forReward: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        NewTabHomeFragment.hasDialog = false
        dialog.dismiss()
    }
}

/** A tap on the current red packet's row does what the dialog's operate button does for it. */
@Suppress("UNUSED_PARAMETER")
class RewardAdapterOperateListener(
    dialog: AlertDialog, private val list: MutableList<ReadPacketData.RedPacketList>, rvReward: RecyclerView?,
    tvReward: TextView?, tvBottomTitle: TextView?, tvDesc: TextView?, tvConfirm: TextView?, clBag: ViewGroup?,
    llTicket: ViewGroup?, llBg1: ViewGroup?, private val llOperate: ViewGroup?, adapter: RookieRewardAdapter,
    pb: ProgressBar?, tvBottomTip: TextView?, tvPrepare: TextView?, luckDialogView: LuckDialogView,
    data: ReadPacketData, forReward: Boolean
) {
    fun operate(position: Int) {
        // Acts only for a row whose isCurrent is "1"; tapping another row does nothing. An
        // out-of-range position gives null from getOrNull and also does nothing.
        if (list.getOrNull(position)?.isCurrent == "1") llOperate?.performClick()
    }
}

/** "瓜分现金红包": spends a ticket on the server and shows the share won; the next tap closes the dialog. */
@Suppress("UNUSED_PARAMETER")
class UseTicketClickListener(
    private val luckDialogView: LuckDialogView, private val dialog: AlertDialog, private val tvReward: TextView?,
    private val clBag: ViewGroup?, private val llTicket: ViewGroup?, private val tvBottomTitle: TextView?,
    private val llOperate: ViewGroup?, private val pb: ProgressBar?, private val tvConfirm: TextView?,
    private val list: MutableList<ReadPacketData.RedPacketList>, private val index: Int,
    private val adapter: RookieRewardAdapter, tvBottomTip: TextView?
) : OnSingleClickListener {
    override fun onSingleClick(v: View?) {
        // The progress bar stays visible until the request ends, and it is hidden on both success
        // and failure.
        pb?.visible()
        MyModel().useTicket(object : BaseObserver<UseTicketBean>() {
            override fun success(data: UseTicketBean?, code: Int?, message: String?) {
                pb?.gone()
                tvReward?.text = data?.rewardMoney
                tvBottomTitle?.text = data?.title
                llTicket?.gone()
                clBag?.visible()
                // Updates the row in place. For example, a rewardMoney of "0.88" makes the title
                // "<b><big>0.88</big></b>元", with status "1" and statusText "已拆". Only that row is
                // redrawn.
                list[index].apply { status = "1"; statusText = "已拆"; title = "<b><big>${data?.rewardMoney}</big></b>元" }
                adapter.notifyItemChanged(index)
                tvConfirm?.text = "开心收下"
                // Replaces the ticket listener on the operate view, so a second tap cannot spend
                // another ticket. RewardAdapterOperateListener's performClick also reaches this
                // new listener.
                llOperate?.setOnSingleClickListener(object : OnSingleClickListener {
                    override fun onSingleClick(v: View?) {
                        // Reports the result through the dialog view's listener before clearing
                        // the home flag and dismissing.
                        luckDialogView.mResultListener?.result()
                        NewTabHomeFragment.hasDialog = false
                        dialog.dismiss()
                    }
                })
            }

            // On failure the views and the list are left unchanged, so the ticket button can be
            // tapped again. The error then goes to BaseObserver's default handling.
            override fun fail(e: CustomException, code: Int?, message: String?) {
                pb?.gone()
                super.fail(e, code, message)
            }
        })
    }
}
