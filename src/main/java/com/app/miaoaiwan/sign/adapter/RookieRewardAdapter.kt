/*
 * Binds red-packet entries into item_rookie_reward rows and reports row clicks to an optional
 * listener.
 */
package com.app.miaoaiwan.sign.adapter

import android.content.Context
import android.widget.TextView
import cn.woochen.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.widget.RewardAdapterOperateListener
import com.app.miaoaiwan.sign.bean.ReadPacketData
import com.app.miaoaiwan.util.toHtml

/** The red packets of the reward dialog: amount (HTML) and state; the current one is marked. */
class RookieRewardAdapter(context: Context, data: MutableList<ReadPacketData.RedPacketList>) :
    CommonRecyclerAdapter<ReadPacketData.RedPacketList>(context, data, R.layout.item_rookie_reward) {
    /**
     * The owner sets this after construction; while it is null, clicks do nothing.
     */
    var mOperateListener: RewardAdapterOperateListener? = null

    override fun convert(holder: ViewHolder, item: ReadPacketData.RedPacketList) {
        holder.itemView.findViewById<TextView>(R.id.tv_title)?.text = item.title.toHtml()
        holder.itemView.findViewById<TextView>(R.id.tv_status)?.text = item.statusText
        // isSelected is set to true or false on every bind, so a recycled row never keeps an old
        // mark.
        holder.itemView.isSelected = item.isCurrent == "1"
        // adapterPosition is read at click time, not at bind time, so the index stays right after
        // items move. It can be RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener { mOperateListener?.operate(holder.adapterPosition) }
    }
}
