/*
 * Binds each reward Profit of the level-up dialog into one item_level_reward row, copying its
 * title and reward amount into two text views found on the row.
 */
package com.app.miaoaiwan.cpa.adapter

import android.content.Context
import android.widget.TextView
import cn.woochen.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.bean.TaskPopupBean

/** 升级弹窗中的等级收益 */
class DialogLevelProfitAdapter(context: Context, mDatas: List<TaskPopupBean.Profit>) :
    CommonRecyclerAdapter<TaskPopupBean.Profit>(context, mDatas, R.layout.item_level_reward) {
    override fun convert(holder: ViewHolder, item: TaskPopupBean.Profit) {
        // The safe call skips the assignment when the row has no view with this id, instead of
        // throwing.
        holder.itemView.findViewById<TextView>(R.id.tv_title)?.text = item.title
        holder.itemView.findViewById<TextView>(R.id.tv_reward)?.text = item.rewardMoney
    }
}
