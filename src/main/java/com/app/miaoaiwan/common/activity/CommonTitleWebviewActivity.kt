/*
 * Launches the shared web page screen with only a URL extra, so it keeps the base's title bar,
 * history-aware back handling and page-title rules.
 */
package com.app.miaoaiwan.common.activity

import android.content.Context

/** 带标题栏的网页（协议、下载页等） */
class CommonTitleWebviewActivity : CommonWebviewActivity() {
    companion object {
        fun start(context: Context, url: String?) = context.startPage(CommonTitleWebviewActivity::class.java) { putExtra(EXTRA_URL, url) }
    }
}
