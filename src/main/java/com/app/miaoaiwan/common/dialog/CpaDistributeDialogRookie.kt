/*
 * Shows a dialog fragment for one distributed task together with the rookie red-packet list, built
 * from the CpaDistributeBean that newInsatance puts in its arguments. initData fills the title,
 * packet list, task icon, name and money from that bean. The earn button dismisses the dialog and
 * hands the task to ThirdGameUtil.jumpToSdk, and the close icon only dismisses it. Each dismissal,
 * by button or otherwise, clears NewTabHomeFragment.hasDialog.
 */
package com.app.miaoaiwan.common.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_config.util.GlideUtil
import cn.woochen.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseDialogFragment
import com.app.miaoaiwan.cpa.bean.CpaDistributeBean
import com.app.miaoaiwan.home.NewTabHomeFragment
import com.app.miaoaiwan.sign.adapter.RookieRewardAdapter
import com.app.miaoaiwan.sign.fragment.DataLog
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.toHtml

/** The distributed task for a new user, with the rookie red packets its completion opens. */
class CpaDistributeDialogRookie : BaseDialogFragment() {
    /**
     * Uses a nullable cast, so missing arguments give null here instead of throwing.
     */
    private val mData by lazy { arguments?.getSerializable(FIRST_DATA) as CpaDistributeBean? }

    override fun setContentView() = R.layout.dialog_cpa_distribute_rookie

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment)
    }

    override fun initView() {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun initData() {
        DataLog.c("initData")
        // Without a bean there is nothing to show, so the dialog closes at once. That dismissal
        // still runs onDismiss and clears the home flag.
        val data = mData ?: return dismiss()
        val view = requireView()
        val task = data.task
        view.findViewById<TextView>(R.id.tv_title)?.text = data.redPacketData.title.toHtml()
        view.findViewById<RecyclerView>(R.id.rv_bag)?.adapter = RookieRewardAdapter(mContext, data.redPacketData.list)
        GlideUtil.loadRec(mContext, task.icon, view.findViewById<ImageView>(R.id.iv_task_icon), 10f)
        view.findViewById<TextView>(R.id.tv_task_name)?.text = task.taskTitle
        // Bolds the amount inside the HTML string. For example, a totalMoney of "1.5" becomes
        // "+<b>1.5</b>元" and is rendered with toHtml.
        view.findViewById<TextView>(R.id.tv_today_money)?.text = "+<b>${task.totalMoney}</b>元".toHtml()
        view.findViewById<TextView>(R.id.tv_earn)?.apply {
            text = task.buttonName
            setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View?) {
                    dismiss()
                    // The task's jump type, ids and package name are passed through unchanged,
                    // with needCheckSign set to false.
                    ThirdGameUtil.jumpToSdk(mContext, task.jumpType, task.taskId, task.provideId, task.packageName, needCheckSign = false)
                }
            })
        }
        view.findViewById<View>(R.id.iv_close)?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View?) {
                dismiss()
            }
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path, including the early return in initData.
        NewTabHomeFragment.hasDialog = false
    }

    fun show(context: Context) {
        // Any context that is not an AppCompatActivity shows nothing, because a fragment manager
        // is needed.
        if (context is AppCompatActivity) show(context.supportFragmentManager, "distribute_dialog_rookie")
    }

    companion object {
        private const val FIRST_DATA = "first_data"

        /**
         * Only firstData is stored; the first three parameters are not read.
         */
        @Suppress("UNUSED_PARAMETER")
        fun newInsatance(defaultIndex: Int, isSign: String?, isVideo: String?, firstData: CpaDistributeBean) =
            CpaDistributeDialogRookie().apply {
                arguments = Bundle().apply { putSerializable(FIRST_DATA, firstData) }
            }
    }
}
