/*
 * Renders the home pack rows. getItemViewType asks typeSupport for a layout id, onCreateViewHolder
 * inflates that id, and onBindViewHolder fills whichever text views that layout has. A tap reports
 * the row position to the listener from setMItemClickListener.
 */
package com.app.miaoaiwan.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.woochen.common_ui.adapter.CommonRecyclerAdapter
import cn.woochen.common_ui.adapter.OnItemClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.bean.MainPageBean

/** 首页微信红包列表，每行的布局由typeSupport按数据选择 */
class HomePackAdapter(
    private val context: Context,
    private val datas: MutableList<MainPageBean.WechatInnerPack>,
    private val typeSupport: TypeSupport
) : RecyclerView.Adapter<CommonRecyclerAdapter.ViewHolder>() {
    private var listener: OnItemClickListener? = null

    interface TypeSupport {
        fun getLayoutId(item: MainPageBean.WechatInnerPack): Int
    }

    fun setMItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * The view type is the layout resource itself, so items sharing a layout share holders and
     * viewType can be inflated directly.
     */
    override fun getItemViewType(position: Int) = typeSupport.getLayoutId(datas[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CommonRecyclerAdapter.ViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: CommonRecyclerAdapter.ViewHolder, position: Int) {
        val item = datas[position]
        val view = holder.itemView
        // Each lookup is null-safe, so a layout may leave out any of these five text views.
        view.findViewById<TextView>(R.id.tv_title)?.text = item.title
        view.findViewById<TextView>(R.id.tv_reward)?.text = item.reward
        view.findViewById<TextView>(R.id.tv_foot_mark)?.text = item.footMark
        view.findViewById<TextView>(R.id.tv_foot_right_mark)?.text = item.footRightMark
        view.findViewById<TextView>(R.id.tv_button)?.text = item.button
        // The position is read at tap time, so it follows later moves. With no listener set, the
        // tap is ignored.
        view.setOnClickListener { listener?.onItemClick(holder.adapterPosition) }
    }

    override fun getItemCount() = datas.size
}
