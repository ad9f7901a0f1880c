/*
 * Binds each recommended game to a list row that shows a circular icon, the reward amount, the
 * title and a fixed call-to-action label. A tap on the row passes the item's jump type and task id
 * to ThirdGameUtil.jumpToSdk.
 */
package com.app.miaoaiwan.cpa.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_config.util.GlideUtil
import cn.woochen.common_config.util.setOnSingleClickListener
import cn.woochen.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.bean.RecommendGameBean
import com.app.miaoaiwan.util.ThirdGameUtil

class CpaRecommendAdapter(context: Context, mDatas: List<RecommendGameBean>) :
    CommonRecyclerAdapter<RecommendGameBean>(
        context,
        mDatas, R.layout.item_cpa_recommend
    ) {
    override fun convert(holder: ViewHolder, item: RecommendGameBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_task_type)
        // The launcher icon is passed for both fallback drawable arguments, so an empty or failing
        // icon URL still leaves an image in the row.
        GlideUtil.loadCircle(mContext, item.taskIcon, holder.itemView.findViewById(R.id.iv_icon),R.mipmap.ic_launcher1,R.mipmap.ic_launcher1)
        // Plain string concatenation: a taskPrice of 5 renders as "+5元".
        holder.itemView.findViewById<TextView>(R.id.tv_task_reward).text = "+"+item.taskPrice+"元"
        holder.itemView.findViewById<TextView>(R.id.tv_task_title).text = item.taskTitle
        holder.itemView.findViewById<TextView>(R.id.tv_task_operate).text = "开始体验"
        holder.itemView.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View?) {
                ThirdGameUtil.jumpToSdk(mContext,item.jumpType,item.taskId)
            }
        })
    }
}
