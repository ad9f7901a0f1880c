/*
 * A PlainPageActivity titled by R.string.title_net_game, and start opens it from any context
 * through startPage.
 */
package com.app.miaoaiwan.game.activity

import android.content.Context
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.PlainPageActivity
import com.app.miaoaiwan.common.activity.startPage

class NetGameActivity : PlainPageActivity(R.string.title_net_game) {
    companion object {
        fun start(context: Context) = context.startPage(NetGameActivity::class.java)
    }
}
