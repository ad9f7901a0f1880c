/*
 * Binds StartTomorrowBean cards into item_rookie_ticket rows through ?. lookups, so a view absent
 * from the layout is skipped.
 */
package com.app.miaoaiwan.sign.adapter

import android.content.Context
import android.widget.TextView
import cn.woochen.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.sign.bean.StartTomorrowBean

/** Sign cards of the round: title, reward, and "已签到" for status "1". */
class RookieTicketAdapter(context: Context, data: List<StartTomorrowBean.Card>) :
    CommonRecyclerAdapter<StartTomorrowBean.Card>(context, data, R.layout.item_rookie_ticket) {
    override fun convert(holder: ViewHolder, item: StartTomorrowBean.Card) {
        holder.itemView.findViewById<TextView>(R.id.tv_ticket_title)?.text = item.title
        holder.itemView.findViewById<TextView>(R.id.tv_ticket_money)?.text = item.rewardMoney
        // Any status other than "1" sets an empty string, which clears text left over from a
        // recycled row.
        holder.itemView.findViewById<TextView>(R.id.tv_ticket_status)?.text = if (item.status == "1") "已签到" else ""
    }
}
