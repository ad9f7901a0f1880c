/*
 * Binds InviteTipBean items into item_my_title_content, the same two-view layout that RuleAdapter
 * fills.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.widget.TextView
import cn.woochen.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.InviteTipBean

/** Tips on the promotion page: a title over its text. */
class InviteTipAdapter(context: Context, datas: List<InviteTipBean>) : CommonRecyclerAdapter<InviteTipBean>(context, datas, R.layout.item_my_title_content) {
    override fun convert(holder: ViewHolder, item: InviteTipBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_title)!!.text = item.title
        // Content is set as plain text, unlike RuleAdapter, which passes its content through
        // toHtml.
        holder.itemView.findViewById<TextView>(R.id.tv_content)!!.text = item.content
    }
}
