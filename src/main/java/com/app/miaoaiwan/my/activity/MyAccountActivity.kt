/*
 * Account page built on PlainPageActivity with its own title; start() opens it through startPage
 * and puts the caller's index under the "index" extra.
 */
package com.app.miaoaiwan.my.activity

import android.content.Context
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.PlainPageActivity
import com.app.miaoaiwan.common.activity.startPage

class MyAccountActivity : PlainPageActivity(R.string.title_my_account) {
    companion object {
        fun start(context: Context, index: Int) = context.startPage(MyAccountActivity::class.java) { putExtra("index", index) }
    }
}
