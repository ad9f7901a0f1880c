/*
 * Binds CarveUpBean rules into item_my_title_content, one title and body per entry.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.widget.TextView
import cn.woochen.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.CarveUpBean
import com.app.miaoaiwan.util.toHtml

/** Lucky-draw rules: a title over its text. */
class RuleAdapter(context: Context, datas: List<CarveUpBean.RuleBean>) : CommonRecyclerAdapter<CarveUpBean.RuleBean>(context, datas, R.layout.item_my_title_content) {
    override fun convert(holder: ViewHolder, item: CarveUpBean.RuleBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_title)!!.text = item.title
        // Only the body goes through toHtml, so markup in content is rendered while the title
        // stays plain text.
        holder.itemView.findViewById<TextView>(R.id.tv_content)!!.text = item.content.toHtml()
    }
}
