/*
 * Binds each daily task of the sign page into item_sign_task: the icon through GlideUtil, then
 * title, subtitle, label and button text. The button passes the task's jumpType, its id and every
 * extendData field to ThirdGameUtil.jumpToSdk as named arguments.
 */
package com.app.miaoaiwan.sign.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import cn.woochen.common_config.util.GlideUtil
import cn.woochen.common_config.util.setOnSingleClickListener
import cn.woochen.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.sign.bean.SignMainBean
import com.app.miaoaiwan.util.ThirdGameUtil

/** Daily tasks of the sign page; a task's button opens it through the router. */
class SignTaskAdapter(context: Context, data: List<SignMainBean.DailyTask>) :
    CommonRecyclerAdapter<SignMainBean.DailyTask>(context, data, R.layout.item_sign_task) {
    /**
     * Runs for every bound row, so the click listener is set again each time and a recycled row
     * always acts on its current item.
     */
    override fun convert(holder: ViewHolder, item: SignMainBean.DailyTask) {
        val view = holder.itemView
        // Each findViewById result is null-checked, so a layout without one of these ids just
        // skips that field.
        view.findViewById<ImageView>(R.id.iv_task_icon)?.let { GlideUtil.load(mContext, item.icon, it) }
        view.findViewById<TextView>(R.id.tv_task_title)?.text = item.title
        view.findViewById<TextView>(R.id.tv_task_subtitle)?.text = item.subtitle
        view.findViewById<TextView>(R.id.tv_task_label)?.text = item.label
        view.findViewById<TextView>(R.id.tv_task_btn)?.apply {
            text = item.btnText
            setOnSingleClickListener {
                // extendData is read at tap time, not at bind time.
                val e = item.extendData
                ThirdGameUtil.jumpToSdk(
                    mContext, item.jumpType, taskId = item.id, packageName = e.packageName, location = e.location,
                    sourceId = e.sourceId, link = e.link, originalId = e.originalId, path = e.path,
                    itemType = e.itemType, labelName = e.labelName, commandWord = e.commandWord
                )
            }
        }
    }
}
