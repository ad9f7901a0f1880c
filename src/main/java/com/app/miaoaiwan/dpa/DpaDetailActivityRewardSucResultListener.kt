/*
 * When the lucky-draw dialog reports its result, sets Constants.scrollBottom and calls back() on
 * the owner's activity.
 */
package com.app.miaoaiwan.dpa

import com.app.miaoaiwan.common.widget.LuckDialogView
import com.app.miaoaiwan.util.Constants

class DpaDetailActivityRewardSucResultListener(private val owner: DpaRewardSucClickListener) : LuckDialogView.ResultListener {
    override fun result() {
        Constants.scrollBottom = true
        owner.activity.back()
    }
}
