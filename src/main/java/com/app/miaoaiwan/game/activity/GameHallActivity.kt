/*
 * A PlainPageActivity titled by R.string.title_game_hall, and start opens it from any context
 * through startPage.
 */
package com.app.miaoaiwan.game.activity

import android.content.Context
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.PlainPageActivity
import com.app.miaoaiwan.common.activity.startPage

class GameHallActivity : PlainPageActivity(R.string.title_game_hall) {
    companion object {
        fun start(context: Context) = context.startPage(GameHallActivity::class.java)
    }
}
