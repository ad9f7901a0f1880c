/*
 * Renders one row per reward record of a task, showing its date, amount and status name. The whole
 * row is restyled from the record's numeric status: its background, its text colours, and whether
 * a status badge or a status image is shown.
 */
package com.app.miaoaiwan.cpa.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.woochen.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.util.toHtml

class CpaRewardListAdapter(context: Context,mDatas: MutableList<CpaDetailBean.Task.AllRecord>)
    : CommonRecyclerAdapter<CpaDetailBean.Task.AllRecord>(context,mDatas, R.layout.item_cpa_reward_list){
    override fun convert(holder: ViewHolder, item: CpaDetailBean.Task.AllRecord) {
        val ui = holder.itemView.findViewById<RelativeLayout>(R.id.rl_root)
        val tvTime = holder.itemView.findViewById<TextView>(R.id.tv_date)
        val tvReward = holder.itemView.findViewById<TextView>(R.id.tv_reward)
        val tvStatus = holder.itemView.findViewById<TextView>(R.id.tv_status)
        val imgStatus = holder.itemView.findViewById<ImageView>(R.id.iv_status)
        tvTime.text = item.dateTime
        // Only the price sits inside the big tag, so the plus sign and unit stay outside that
        // markup when toHtml converts the string; a price of 3 gives "+<big>3</big>元".
        tvReward.text = "+<big>${item.taskPrice}</big>元".toHtml()
        tvStatus.text = item.statusName
        // Statuses 0 and -1 share the same grey styling, 1 uses red text with a gradient badge,
        // and 2 uses green text with the image shown in place of the badge. Rows are recycled, so
        // each branch sets the visibility of both status views. Any other status value matches no
        // branch and keeps whatever styling the view had for its previous item.
        when(item.status){
            0->{
                ui.setBackgroundResource(R.drawable.rec_bg_f7f7f7_3)
                tvTime.setTextColor(Color.parseColor("#666666"))
                tvReward.setTextColor(Color.parseColor("#666666"))
                tvStatus.setBackgroundResource(R.drawable.rec_bg_999999_22)
                imgStatus.visibility = View.GONE
                tvStatus.visibility = View.VISIBLE
            }
            1->{
                ui.setBackgroundResource(R.drawable.rec_bg_fff5f6_3)
                tvTime.setTextColor(Color.parseColor("#FF475E"))
                tvReward.setTextColor(Color.parseColor("#FF475E"))
                tvStatus.setBackgroundResource(R.drawable.grd_ff885c_ff2626_22)
                imgStatus.visibility = View.GONE
                tvStatus.visibility = View.VISIBLE
            }
            2->{
                ui.setBackgroundResource(R.drawable.rec_bg_f7fffb_3)
                tvTime.setTextColor(Color.parseColor("#42D285"))
                tvReward.setTextColor(Color.parseColor("#42D285"))
                imgStatus.visibility = View.VISIBLE
                tvStatus.visibility = View.GONE
            }
            -1->{
                ui.setBackgroundResource(R.drawable.rec_bg_f7f7f7_3)
                tvTime.setTextColor(Color.parseColor("#666666"))
                tvReward.setTextColor(Color.parseColor("#666666"))
                tvStatus.setBackgroundResource(R.drawable.rec_bg_999999_22)
                imgStatus.visibility = View.GONE
                tvStatus.visibility = View.VISIBLE
            }

        }
    }

}
