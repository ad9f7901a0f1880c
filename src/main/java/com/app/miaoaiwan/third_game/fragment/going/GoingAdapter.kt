/*
 * Binds each ongoing record into an item_ongoing_page row and lets the user open or close that
 * row's rule section by tapping it. DiffUtil matches rows by recordId and compares their content
 * by toString text. Every bind sets the row's record, the shared click proxy and its position. The
 * first bind of a binding also creates two nested lists, a two-column reward grid and a vertical
 * rule list, and neither of them scrolls on its own.
 */
package com.app.miaoaiwan.third_game.fragment.going

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.woochen.common_config.helper.OnSingleClickListener
import com.app.miaoaiwan.BR
import com.app.miaoaiwan.R
import com.app.miaoaiwan.databinding.ItemOngoingPageBinding
import com.app.miaoaiwan.home.dialog.binding.SimpleDataBindingAdapter
import com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment
import com.app.miaoaiwan.util.setOnSingleClickListener

class GoingAdapter(
    val context: Context,
    val clickProxy: GoingChildGameFragment.HomeClickProxy
) :
    SimpleDataBindingAdapter<NowGoingBean.OngoingBean, ItemOngoingPageBinding>(
        context,
        R.layout.item_ongoing_page, object : DiffUtil.ItemCallback<NowGoingBean.OngoingBean>() {
            override fun areItemsTheSame(
                oldItem: NowGoingBean.OngoingBean,
                newItem: NowGoingBean.OngoingBean
            ): Boolean {
                // Two records count as the same row only when their recordId values are equal, so
                // a changed recordId is diffed as a removal plus an insertion.
                return oldItem.recordId == newItem.recordId
            }

            override fun areContentsTheSame(
                oldItem: NowGoingBean.OngoingBean,
                newItem: NowGoingBean.OngoingBean
            ): Boolean {
                // Content is compared as toString text, so a row is redrawn only when a change
                // shows up in that text.
                return oldItem.toString() == newItem.toString()
            }
        }) {
    override fun onBindItem(
        binding: ItemOngoingPageBinding?,
        item: NowGoingBean.OngoingBean?,
        holder: RecyclerView.ViewHolder?
    ) {
        try {
            binding?.info = item
            // The listener keeps the item and binding from this bind call, so a tap changes the
            // record that was bound at that moment.
            binding?.llRuleShow?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View?) {
                    try {
                        // Toggle the rule section open/closed
                        if (item?.ruleState == 1) {
                            item.ruleState = 0
                        } else {
                            // With a null item this safe call does nothing, so the tap then
                            // changes no state.
                            item?.ruleState = 1
                        }
                        if (binding != null) {
                            // Assigning info again pushes the new ruleState straight into this
                            // row's bound views.
                            binding.info = item
                        }
                        // The record is changed in place, so this full refresh rebinds every row
                        // rather than going through the DiffUtil callback.
                        notifyDataSetChanged()
                    } catch (e: Exception) {
                    }
                }
            })
            binding?.clickProxy = clickProxy
            // The position is read once at bind time and is not refreshed if rows move without a
            // rebind.
            binding?.setVariable(BR.position, holder?.adapterPosition)
            // The null check means recycled bindings keep their first nested adapter and layout
            // manager instead of getting new ones on each bind.
            if (binding?.adapter == null) {
                var adapter = GoRewardAdapter(context, clickProxy)
                binding?.adapter = adapter
                binding?.layoutManager =
                    object : GridLayoutManager(context, 2, RecyclerView.VERTICAL, false) {
                        override fun canScrollVertically(): Boolean {
                            return false
                        }
                    }
                binding?.itemDecoration = object : RecyclerView.ItemDecoration() {}
                adapter.notifyDataSetChanged()
            }
            if (binding?.adapter2 == null) {
                var adapter = GoRuleAdapter(context, clickProxy)
                binding?.adapter2 = adapter
                binding?.layoutManager2 =
                    object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
                        override fun canScrollVertically(): Boolean {
                            return false
                        }
                    }
                binding?.itemDecoration2 = object : RecyclerView.ItemDecoration() {}
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            // Bind failures are only printed, and failures inside the tap handler are dropped
            // without any output.
            e.printStackTrace()
        }
    }
}
