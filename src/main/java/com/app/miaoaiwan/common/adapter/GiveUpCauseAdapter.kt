/*
 * Shows each give-up reason as one text row marked by its selection flag, and rewrites all flags
 * so one reason at most is selected after selected() runs.
 */
package com.app.miaoaiwan.common.adapter

import android.content.Context
import android.widget.TextView
import cn.woochen.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.cpa.bean.GiveUpReasonBean

/** The give-up reasons, one selectable at a time. */
class GiveUpCauseAdapter(context: Context, data: List<GiveUpReasonBean.Reason>) :
    CommonRecyclerAdapter<GiveUpReasonBean.Reason>(context, data, R.layout.item_give_up_cause) {

    override fun convert(holder: ViewHolder, item: GiveUpReasonBean.Reason) {
        (holder.itemView as TextView).text = (if (item.isSelect()) "● " else "○ ") + item.reason
    }

    fun selected(position: Int) {
        // A position outside the list clears every flag, leaving no reason selected.
        mData.forEachIndexed { i, reason -> reason.setSelect(i == position) }
        notifyDataSetChanged()
    }
}
