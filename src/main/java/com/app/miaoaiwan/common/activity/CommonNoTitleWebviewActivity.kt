/*
 * Same page as CommonWebviewActivity with the title bar hidden before the parent's initContent
 * runs; start passes the url under EXTRA_URL.
 */
package com.app.miaoaiwan.common.activity

import android.content.Context

/** 不带标题栏的网页，全屏显示 */
class CommonNoTitleWebviewActivity : CommonWebviewActivity() {
    override fun initContent() {
        hideTitle()
        super.initContent()
    }

    companion object {
        fun start(context: Context, url: String?) = context.startPage(CommonNoTitleWebviewActivity::class.java) { putExtra(EXTRA_URL, url) }
    }
}
