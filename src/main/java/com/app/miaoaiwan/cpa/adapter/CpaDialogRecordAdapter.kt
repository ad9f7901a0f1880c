/*
 * Binds each distribute record to a row. A record with isNow 1 shows "今天" and any other shows its
 * dateTime, next to its level name and price. The price row is visible only while the type set by
 * setMType is "1". Changing the type redraws every row.
 */
package com.app.miaoaiwan.cpa.adapter

import android.content.Context
import android.widget.TextView
import cn.woochen.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.cpa.bean.CpaDistributeBean
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible

/** The task's records in the distribute dialog: date ("今天" for the current one), level and, for type "1" tasks, price. */
class CpaDialogRecordAdapter(context: Context, data: MutableList<CpaDistributeBean.Task.AllRecord>) :
    CommonRecyclerAdapter<CpaDistributeBean.Task.AllRecord>(context, data, R.layout.item_cpa_dialog_record) {
    /**
     * Starts empty, so prices stay hidden until setMType("1") is called.
     */
    private var mType = ""

    fun setMType(type: String) {
        mType = type
        notifyDataSetChanged()
    }

    override fun convert(holder: ViewHolder, item: CpaDistributeBean.Task.AllRecord) {
        holder.itemView.findViewById<TextView>(R.id.tv_date)?.text = if (item.isNow == 1) "今天" else item.dateTime
        holder.itemView.findViewById<TextView>(R.id.tv_level)?.text = item.levelName
        holder.itemView.findViewById<TextView>(R.id.tv_price)?.apply {
            // The price text is set even when hidden, so changing the type only toggles its
            // visibility on the next bind.
            text = "￥${item.taskPrice}"
            if (mType == "1") visible() else gone()
        }
    }
}
