/*
 * When the lottery dialog reports its result, this sets Constants.scrollBottom and goes back
 * through the activity held by the click listener.
 */
package com.app.miaoaiwan.cpa

import com.app.miaoaiwan.common.widget.LuckDialogView
import com.app.miaoaiwan.util.Constants

/**
 * 抽奖点击事件
 */
class CpaRewardSucResultListener(private val clickListener: CpaRewardSucClickListener) : LuckDialogView.ResultListener {
    override fun result() {
        Constants.scrollBottom = true
        clickListener.activity.back()
    }
}
