/*
 * Binds each challenge LevelInfo into the shared item_my_row layout: level title on the left,
 * reward text on the right.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.widget.TextView
import cn.woochen.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.InviteHomeBean

/** Challenge levels: each level, its reward, and a tick once reached. */
class ExtendRankAdapter(context: Context, datas: List<InviteHomeBean.Challenge.LevelInfo>) : CommonRecyclerAdapter<InviteHomeBean.Challenge.LevelInfo>(context, datas, R.layout.item_my_row) {
    override fun convert(holder: ViewHolder, item: InviteHomeBean.Challenge.LevelInfo) {
        holder.itemView.findViewById<TextView>(R.id.tv_left)!!.text = item.title
        // Only reached == "1" adds the tick, and any other value shows the amount alone. For
        // example, rewardMoney "5" gives "5元 ✓" when reached and "5元" otherwise.
        holder.itemView.findViewById<TextView>(R.id.tv_right)!!.text = "${item.rewardMoney}元${if (item.reached == "1") " ✓" else ""}"
    }
}
