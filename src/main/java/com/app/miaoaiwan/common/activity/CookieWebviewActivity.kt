/*
 * Before loading, copies every cached session cookie into the WebView cookie store for the URL and
 * flushes it, so the first request already carries them; an empty cache just loads the page.
 */
package com.app.miaoaiwan.common.activity

import android.content.Context
import android.webkit.CookieManager
import com.app.miaoaiwan.util.Constants

/** 带登录会话cookie打开的网页 */
class CookieWebviewActivity : CommonWebviewActivity() {
    override fun loadUrl(url: String) {
        val manager = CookieManager.getInstance()
        manager.setAcceptCookie(true)
        Constants.cookieCache.forEach { manager.setCookie(url, it.toString()) }
        manager.flush()
        super.loadUrl(url)
    }

    companion object {
        fun start(context: Context, url: String?) = context.startPage(CookieWebviewActivity::class.java) { putExtra(EXTRA_URL, url) }
    }
}
