/*
 * Personal-info page built on PlainPageActivity with its own title; start() opens it through
 * startPage with no extras.
 */
package com.app.miaoaiwan.my.activity

import android.content.Context
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.PlainPageActivity
import com.app.miaoaiwan.common.activity.startPage

class PersonInfoActivity : PlainPageActivity(R.string.title_person_info) {
    companion object {
        fun start(context: Context) = context.startPage(PersonInfoActivity::class.java)
    }
}
