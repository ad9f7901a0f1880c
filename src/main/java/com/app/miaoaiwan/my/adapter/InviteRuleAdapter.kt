/*
 * Fills the shared item_my_row layout with one invite rule per row: title on the left, amount on
 * the right.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.widget.TextView
import cn.woochen.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.InviteHomeBean

/** Invite reward steps: what to do and the reward in yuan. */
class InviteRuleAdapter(context: Context, datas: List<InviteHomeBean.PreTalentRewardData.Rule>) : CommonRecyclerAdapter<InviteHomeBean.PreTalentRewardData.Rule>(context, datas, R.layout.item_my_row) {
    override fun convert(holder: ViewHolder, item: InviteHomeBean.PreTalentRewardData.Rule) {
        holder.itemView.findViewById<TextView>(R.id.tv_left)!!.text = item.title
        // The server string is wrapped as is and never parsed. For example, rewardMoney "1.50"
        // shows "+1.50元".
        holder.itemView.findViewById<TextView>(R.id.tv_right)!!.text = "+${item.rewardMoney}元"
    }
}
