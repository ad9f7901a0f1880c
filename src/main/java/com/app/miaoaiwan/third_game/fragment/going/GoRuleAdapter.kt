/*
 * Binds each NextRewardRule into item_ongoing_rule with info and clickProxy set, as
 * GoRewardAdapter does with its own layout. Through RuleDiff, two rules with the same rewardType
 * count as one item.
 */
package com.app.miaoaiwan.third_game.fragment.going

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.app.miaoaiwan.BR
import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.dialog.binding.SimpleDataBindingAdapter
import com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment

/** Reward rules of an ongoing task (item_ongoing_rule), shown while the rule section is open. */
class GoRuleAdapter(context: Context, private val clickProxy: GoingChildGameFragment.HomeClickProxy) :
    SimpleDataBindingAdapter<NowGoingBean.NextRewardRule, ViewDataBinding>(context, R.layout.item_ongoing_rule, RuleDiff()) {
    override fun onBindItem(binding: ViewDataBinding?, item: NowGoingBean.NextRewardRule?, holder: RecyclerView.ViewHolder?) {
        binding?.setVariable(BR.info, item)
        binding?.setVariable(BR.clickProxy, clickProxy)
    }
}
