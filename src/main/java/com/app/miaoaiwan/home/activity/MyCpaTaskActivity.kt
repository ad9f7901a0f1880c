/*
 * Hosts one DpaTaskHistoryFragment under a TitleView whose left button goes back and whose right
 * button does nothing. start launches it with a plain Intent.
 */
package com.app.miaoaiwan.home.activity

import android.content.Context
import android.content.Intent
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.widget.TitleView
import com.app.miaoaiwan.home.fragment.DpaTaskHistoryFragment

/** 我的试玩任务：任务奖励记录 */
class MyCpaTaskActivity : BaseMvpNoTitleActivity() {

    override fun setContentView() = R.layout.activity_my_cpa_task

    override fun initContent() {
        findViewById<TitleView>(R.id.titleView)?.setTitleListner(object : TitleView.OnTitleClickListener {
            override fun leftClick() = back()
            override fun rightClick() {}
        })
        // replace rather than add, so running initContent again swaps the fragment in fl_content
        // instead of stacking a second one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, DpaTaskHistoryFragment.newInstance("0")).commit()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyCpaTaskActivity::class.java))
        }
    }
}
