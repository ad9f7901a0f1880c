/*
 * Binds SettingMenuBean items into item_setting_menu cells: a Glide-loaded icon, the title, and a
 * count badge whose visibility follows canUsedCardCount.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import cn.woochen.common_config.util.GlideUtil
import cn.woochen.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.SettingMenuBean
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible

/** "My" menu grid: icon, title and the count of usable cards when there are any. */
class SettingsMenuAdapter(context: Context, datas: MutableList<SettingMenuBean>) :
    CommonRecyclerAdapter<SettingMenuBean>(context, datas, R.layout.item_setting_menu) {
    override fun convert(holder: ViewHolder, item: SettingMenuBean) {
        val count = holder.itemView.findViewById<TextView>(R.id.tv_count)!!
        // icon is Any. Only an exactly empty string falls back to ic_default_pic; any other value,
        // whether a URL or a drawable id, goes to Glide as is. Unlike SettingBannerAdapter,
        // whitespace is not replaced.
        GlideUtil.load(mContext, item.icon.takeIf { it != "" } ?: R.drawable.ic_default_pic, holder.itemView.findViewById<ImageView>(R.id.iv_icon))
        holder.itemView.findViewById<TextView>(R.id.tv_title)!!.text = item.title
        count.text = item.canUsedCardCount
        // The text is always set, but the badge shows only when the count parses above zero. "3"
        // shows it; "0", "" and "abc" hide it. Both branches run so that a recycled cell never
        // keeps an old state.
        if ((item.canUsedCardCount.toIntOrNull() ?: 0) > 0) count.visible() else count.gone()
    }
}
