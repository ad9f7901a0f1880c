/*
 * Binds each task entry of the mention page to its item layout, giving the data binding both the
 * entry and one shared click proxy. Diffing treats entries with equal ruleId as the same row, then
 * compares their string forms to decide whether that row must be rebound.
 */
package com.app.miaoaiwan.home.mention.page

import android.content.Context
import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.app.miaoaiwan.R
import com.app.miaoaiwan.databinding.ItemMentionPageRedBinding
import com.app.miaoaiwan.home.dialog.binding.SimpleDataBindingAdapter

class MenTaskAdapter(context: Context,clickProxy: MentionPageFragment.HomeClickProxy): SimpleDataBindingAdapter<MentionPageBean.TaskBean.ListBean, ItemMentionPageRedBinding>(
        context, R.layout.item_mention_page_red, diffCallback = object : DiffUtil.ItemCallback<MentionPageBean.TaskBean.ListBean>() {
        override fun areContentsTheSame(oldItem: MentionPageBean.TaskBean.ListBean, newItem: MentionPageBean.TaskBean.ListBean): Boolean {
            // Contents match when the two toString results are equal; TextUtils.equals also counts
            // two nulls as equal.
            return TextUtils.equals(oldItem.toString(), newItem.toString())
        }

        override fun areItemsTheSame(oldItem: MentionPageBean.TaskBean.ListBean, newItem: MentionPageBean.TaskBean.ListBean): Boolean {
            return oldItem.ruleId == newItem.ruleId
        }
    }) {

    // Kept so that every row gets the same proxy; reassigning it only affects rows bound
    // afterwards.
    var clickProxy: MentionPageFragment.HomeClickProxy = clickProxy

    // With a null binding nothing is set; with a null item the layout's info becomes null.
    override fun onBindItem(binding: ItemMentionPageRedBinding?, item: MentionPageBean.TaskBean.ListBean?, holder: RecyclerView.ViewHolder?) {
        binding?.info  = item
        binding?.clickProxy  =  clickProxy;
    }
}
