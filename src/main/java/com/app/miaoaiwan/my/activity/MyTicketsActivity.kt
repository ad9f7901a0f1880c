/*
 * Ticket-list page built on PlainPageActivity with its own title; start() opens it through
 * startPage with no extras.
 */
package com.app.miaoaiwan.my.activity

import android.content.Context
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.PlainPageActivity
import com.app.miaoaiwan.common.activity.startPage

class MyTicketsActivity : PlainPageActivity(R.string.title_my_tickets) {
    companion object {
        fun start(context: Context) = context.startPage(MyTicketsActivity::class.java)
    }
}
