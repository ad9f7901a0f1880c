/*
 * Binds a history task's title, reward and time into the row layout the caller chose.
 */
package com.app.miaoaiwan.home.adapter

import android.content.Context
import android.widget.TextView
import cn.woochen.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.bean.MyHistoryTask

/** 历史奖励列表，行布局由调用方按页签给出 */
class TaskHistoryGameAdapter(context: Context, mDatas: MutableList<MyHistoryTask.Task>, layoutId: Int) :
    CommonRecyclerAdapter<MyHistoryTask.Task>(context, mDatas, layoutId) {
    override fun convert(holder: ViewHolder, item: MyHistoryTask.Task) {
        holder.itemView.findViewById<TextView>(R.id.tv_title)?.text = item.title
        // The reward gets a plus sign and a yuan suffix, so a rewardMoney of "1.5" reads "+1.5元".
        // Views missing from the layout are skipped.
        holder.itemView.findViewById<TextView>(R.id.tv_reward)?.text = "+${item.rewardMoney}元"
        holder.itemView.findViewById<TextView>(R.id.tv_time)?.text = item.time
    }
}
