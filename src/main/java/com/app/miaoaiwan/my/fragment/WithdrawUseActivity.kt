/*
 * Withdraw-use page built on PlainPageActivity with its own title; start() opens it through
 * startPage with no extras.
 */
package com.app.miaoaiwan.my.fragment

import android.content.Context
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.PlainPageActivity
import com.app.miaoaiwan.common.activity.startPage

class WithdrawUseActivity : PlainPageActivity(R.string.title_withdraw_use) {
    companion object {
        fun start(context: Context) = context.startPage(WithdrawUseActivity::class.java)
    }
}
