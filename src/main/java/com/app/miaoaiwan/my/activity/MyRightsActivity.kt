/*
 * Rights page built on PlainPageActivity with its own title; start() opens it through startPage
 * with no extras.
 */
package com.app.miaoaiwan.my.activity

import android.content.Context
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.PlainPageActivity
import com.app.miaoaiwan.common.activity.startPage

class MyRightsActivity : PlainPageActivity(R.string.title_my_rights) {
    companion object {
        fun start(context: Context) = context.startPage(MyRightsActivity::class.java)
    }
}
