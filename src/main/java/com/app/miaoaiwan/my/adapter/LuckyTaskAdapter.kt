/*
 * Shows carve-up tasks as an icon and a title per item_lucky_task row, with icons loaded through
 * GlideUtil.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import cn.woochen.common_config.util.GlideUtil
import cn.woochen.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.CarveUpBean

/** Tasks counted towards the next ticket; placeholders show the not-started icon. */
class LuckyTaskAdapter(context: Context, datas: List<CarveUpBean.TaskData.Task>) : CommonRecyclerAdapter<CarveUpBean.TaskData.Task>(context, datas, R.layout.item_lucky_task) {
    override fun convert(holder: ViewHolder, item: CarveUpBean.TaskData.Task) {
        // Task.icon is typed Any, so it may be a URL string or a local drawable id. Either goes to
        // GlideUtil.load unchanged.
        GlideUtil.load(mContext, item.icon, holder.itemView.findViewById<ImageView>(R.id.iv_icon))
        // Task.title is nullable, and a null title leaves the TextView empty.
        holder.itemView.findViewById<TextView>(R.id.tv_title)!!.text = item.title
    }
}
