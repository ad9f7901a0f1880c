/*
 * Settings page built on PlainPageActivity, opened through start().
 */
package com.app.miaoaiwan.my.activity

import android.content.Context
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.EXTRA_TEXT
import com.app.miaoaiwan.common.activity.PlainPageActivity
import com.app.miaoaiwan.common.activity.startPage

class SettingActivity : PlainPageActivity(R.string.title_setting) {
    companion object {
        /**
         * The caller's context formats totalIncome into the total_income string before launch, so
         * the page gets ready-made text under EXTRA_TEXT, not the raw amount.
         */
        fun start(context: Context, totalIncome: String) =
            context.startPage(SettingActivity::class.java) { putExtra(EXTRA_TEXT, context.getString(R.string.total_income, totalIncome)) }
    }
}
