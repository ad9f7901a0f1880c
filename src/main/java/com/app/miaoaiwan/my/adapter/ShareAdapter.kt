/*
 * Share panel grid: each item_share cell shows a ShareBean's name and its icon drawn over its
 * background colour resource.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import cn.woochen.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.ShareBean

class ShareAdapter(context: Context, data: List<ShareBean>) : CommonRecyclerAdapter<ShareBean>(context, data, R.layout.item_share) {
    override fun convert(holder: ViewHolder, item: ShareBean) {
        // icon and bg are resource ids set directly, with no image loading, and apply skips both
        // if iv_icon is absent.
        holder.itemView.findViewById<ImageView>(R.id.iv_icon)?.apply {
            setImageResource(item.icon)
            setBackgroundResource(item.bg)
        }
        holder.itemView.findViewById<TextView>(R.id.tv_name)?.text = item.name
    }
}
