/*
 * Shows a URL in a WebView with JavaScript and DOM storage turned on. The title bar uses the title
 * extra when one was passed, and otherwise each page title the WebView reports. Back, from the bar
 * or the system key, steps through the page history before finishing. Subclasses change loading by
 * overriding loadUrl, or add listeners after initContent.
 */
package com.app.miaoaiwan.common.activity

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity

const val EXTRA_URL = "url"

/** 网页：标题栏显示网页标题，返回先回退网页 */
open class CommonWebviewActivity : BaseMvpNoTitleActivity() {
    /**
     * Looked up on first use, after the layout is set; the !! throws if the layout has no
     * web_view.
     */
    protected val webView: WebView by lazy { findViewById(R.id.web_view)!! }

    override fun setContentView() = R.layout.activity_common_webview

    @SuppressLint("SetJavaScriptEnabled")
    override fun initContent() {
        initTitle(intent.getStringExtra(EXTRA_TEXT))
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                // A non-empty title extra wins, so pages only change the title when no title was
                // passed.
                if (intent.getStringExtra(EXTRA_TEXT).isNullOrEmpty()) initTitle(title)
            }
        }
        // A missing URL is loaded as an empty string.
        loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    protected open fun loadUrl(url: String) = webView.loadUrl(url)

    protected fun hideTitle() {
        findViewById<View>(R.id.ll_title)?.visibility = View.GONE
    }

    override fun back() {
        if (webView.canGoBack()) webView.goBack() else finish()
    }

    override fun onBackPressed() = back()

    /**
     * The WebView is destroyed before the base class tears down the activity.
     */
    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        fun start(context: Context, url: String?) = context.startPage(CommonWebviewActivity::class.java) { putExtra(EXTRA_URL, url) }
    }
}
