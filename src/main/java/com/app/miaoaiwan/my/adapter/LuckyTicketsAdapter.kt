/*
 * Binds LotteryList tickets into the shared item_my_row layout, one ticket per row.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.widget.TextView
import cn.woochen.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.LotteryList

/** Lottery tickets: stage and number, then the money won or the ticket state. */
class LuckyTicketsAdapter(context: Context, datas: List<LotteryList>) : CommonRecyclerAdapter<LotteryList>(context, datas, R.layout.item_my_row) {
    override fun convert(holder: ViewHolder, item: LotteryList) {
        // For example, stage "12" and lotteryId "345" give "第12期 No.345".
        holder.itemView.findViewById<TextView>(R.id.tv_left)!!.text = "第${item.stage}期 No.${item.lotteryId}"
        // Only status "1" shows the won amount, such as "+3.00元". Status "0" or any other value
        // shows the server's statusText.
        holder.itemView.findViewById<TextView>(R.id.tv_right)!!.text = if (item.status == "1") "+${item.rewardMoney}元" else item.statusText
    }
}
