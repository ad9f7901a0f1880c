/*
 * Binds each NextRewardRule into item_ongoing_reward, with the rule as info and the child
 * fragment's click proxy as clickProxy. RuleDiff below, also used by GoRuleAdapter, compares rules
 * by data-class equality.
 */
package com.app.miaoaiwan.third_game.fragment.going

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.app.miaoaiwan.BR
import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.dialog.binding.SimpleDataBindingAdapter
import com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment

/** Rewards of an ongoing task (item_ongoing_reward). */
class GoRewardAdapter(context: Context, private val clickProxy: GoingChildGameFragment.HomeClickProxy) :
    SimpleDataBindingAdapter<NowGoingBean.NextRewardRule, ViewDataBinding>(context, R.layout.item_ongoing_reward, RuleDiff()) {
    override fun onBindItem(binding: ViewDataBinding?, item: NowGoingBean.NextRewardRule?, holder: RecyclerView.ViewHolder?) {
        binding?.setVariable(BR.info, item)
        binding?.setVariable(BR.clickProxy, clickProxy)
    }
}

class RuleDiff : DiffUtil.ItemCallback<NowGoingBean.NextRewardRule>() {
    /**
     * Identity is full equality, which here means rewardType: a changed rewardType is seen as a
     * removal plus an insertion, not an update.
     */
    override fun areItemsTheSame(oldItem: NowGoingBean.NextRewardRule, newItem: NowGoingBean.NextRewardRule) = oldItem == newItem
    override fun areContentsTheSame(oldItem: NowGoingBean.NextRewardRule, newItem: NowGoingBean.NextRewardRule) = oldItem == newItem
}
