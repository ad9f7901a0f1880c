/*
 * A PlainPageActivity titled with title_input_code; start opens it through startPage.
 */
package com.app.miaoaiwan.my.activity

import android.content.Context
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.PlainPageActivity
import com.app.miaoaiwan.common.activity.startPage

class InputCode2Activity : PlainPageActivity(R.string.title_input_code) {
    companion object {
        fun start(context: Context) = context.startPage(InputCode2Activity::class.java)
    }
}
