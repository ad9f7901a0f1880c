/*
 * Lists a task popup's gift entries in item_level_reward rows, each showing the gift's reward and
 * title.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.widget.TextView
import cn.woochen.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.bean.TaskPopupBean

/** 等级奖励(礼包)列表 */
class LevelRewardAdapter(context: Context, mDatas: List<TaskPopupBean.Gift>) :
    CommonRecyclerAdapter<TaskPopupBean.Gift>(context, mDatas, R.layout.item_level_reward) {
    override fun convert(holder: ViewHolder, item: TaskPopupBean.Gift) {
        // The ?. lookups skip a view the layout lacks instead of throwing. rewardMoney is shown
        // with no unit added.
        holder.itemView.findViewById<TextView>(R.id.tv_reward)?.text = item.rewardMoney
        holder.itemView.findViewById<TextView>(R.id.tv_title)?.text = item.title
    }
}
