/*
 * Binds each task group to a card. Each card's inner list gets one MenTaskAdapter, which is kept
 * across rebinds and receives the group's rows. Cards are matched by ruleType, and their contents
 * always count as changed.
 */
package com.app.miaoaiwan.home.mention.page

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.app.miaoaiwan.R
import com.app.miaoaiwan.databinding.ItemMentionPageBinding
import com.app.miaoaiwan.home.dialog.binding.SimpleDataBindingAdapter

/** Task-centre cards, one per task group, whose rows go to a MenTaskAdapter. */
class MentionAdapter(context: Context, private val clickProxy: MentionPageFragment.HomeClickProxy) :
    SimpleDataBindingAdapter<MentionPageBean.TaskBean, ItemMentionPageBinding>(
        context, R.layout.item_mention_page, diffCallback = object : DiffUtil.ItemCallback<MentionPageBean.TaskBean>() {
            /**
             * A card whose ruleType is unchanged is rebound in place instead of being removed and
             * added.
             */
            override fun areItemsTheSame(oldItem: MentionPageBean.TaskBean, newItem: MentionPageBean.TaskBean) =
                oldItem.ruleType == newItem.ruleType

            // Every load brings new rows and finger marks, so cards always rebind.
            override fun areContentsTheSame(oldItem: MentionPageBean.TaskBean, newItem: MentionPageBean.TaskBean) = false
        }) {

    override fun onBindItem(binding: ItemMentionPageBinding?, item: MentionPageBean.TaskBean?, holder: RecyclerView.ViewHolder?) {
        // Without a binding there is nothing to fill.
        binding ?: return
        binding.info = item
        // A recycled card keeps its inner adapter, so only the first bind creates one. Every row
        // adapter shares clickProxy.
        val rows = binding.rvTask.adapter as? MenTaskAdapter
            ?: MenTaskAdapter(binding.root.context, clickProxy).also { binding.rvTask.adapter = it }
        // A null item submits null, which clears the rows.
        rows.submitList(item?.list)
    }
}
