/*
 * Result page shown after a commit or a reward claim. The type extra picks the title, and the bean
 * extra supplies the reward and the balance. Callers go through start(), which packs both extras.
 * The back icon calls back(), and the right button does nothing.
 */
package com.app.miaoaiwan.cpa.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.widget.TitleView
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean

/** 任务提交/领奖结果页：显示本次奖励和余额 */
class CpaCommitSucActivity : BaseMvpNoTitleActivity() {

    override fun setContentView() = R.layout.activity_cpa_commit_suc

    override fun initContent() {
        // Only the exact reward type string gives the reward title. Any other type, or a missing
        // one, shows the commit title.
        val reward = intent.getStringExtra(EXTRA_TYPE) == TYPE_REWARD
        // A missing or wrong-typed bean gives an empty one, so the page still draws.
        val data = intent.getSerializableExtra(EXTRA_DATA) as? TaskRewardResultBean ?: TaskRewardResultBean()
        findViewById<TitleView>(R.id.titleView)?.setTitleListner(object : TitleView.OnTitleClickListener {
            override fun leftClick() = back()
            override fun rightClick() {}
        })
        findViewById<TextView>(R.id.tv_title_text)?.setText(if (reward) R.string.reward_suc else R.string.commit_suc)
        // The amount is wrapped as plus, amount, 元; for example, a rewardMoney of 1.5 shows as
        // "+1.5元".
        findViewById<TextView>(R.id.tv_reward)?.text = "+${data.rewardMoney}元"
        findViewById<TextView>(R.id.tv_balance)?.text = getString(R.string.balance_yuan, data.balance)
    }

    companion object {
        private const val EXTRA_TYPE = "extra_page_type"
        private const val EXTRA_DATA = "extra_data"
        private const val TYPE_REWARD = "extra_page_type_reward"

        fun start(context: Context, type: String, data: TaskRewardResultBean) {
            context.startActivity(
                Intent(context, CpaCommitSucActivity::class.java).putExtra(EXTRA_TYPE, type).putExtra(EXTRA_DATA, data)
            )
        }
    }
}
