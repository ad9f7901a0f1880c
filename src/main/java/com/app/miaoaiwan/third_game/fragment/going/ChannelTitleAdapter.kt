/*
 * Binds each TitleBean into item_channel_text with the item, the click proxy and the bind-time
 * position as variables. A row tap calls selectTitle. DiffUtil keys items by title and rebinds
 * them when any field, such as select, changes.
 */
package com.app.miaoaiwan.third_game.fragment.going

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.app.miaoaiwan.BR
import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.dialog.binding.SimpleDataBindingAdapter

/** Channel titles of the ongoing page; a tap selects that page. */
class ChannelTitleAdapter(activity: FragmentActivity, private val clickProxy: NowGoingGameFragment.HomeClickProxy) :
    SimpleDataBindingAdapter<TitleBean, ViewDataBinding>(activity, R.layout.item_channel_text, object : DiffUtil.ItemCallback<TitleBean>() {
        /**
         * Equal titles count as one item for DiffUtil.
         */
        override fun areItemsTheSame(oldItem: TitleBean, newItem: TitleBean) = oldItem.title == newItem.title
        override fun areContentsTheSame(oldItem: TitleBean, newItem: TitleBean) = oldItem == newItem
    }) {
    override fun onBindItem(binding: ViewDataBinding?, item: TitleBean?, holder: RecyclerView.ViewHolder?) {
        binding?.setVariable(BR.info, item)
        binding?.setVariable(BR.clickProxy, clickProxy)
        binding?.setVariable(BR.position, holder?.adapterPosition)
        // adapterPosition is read at tap time, so it stays right after the list shifts; a null
        // holder ignores the tap.
        binding?.root?.setOnClickListener { holder?.let { clickProxy.selectTitle(it.adapterPosition) } }
    }
}
