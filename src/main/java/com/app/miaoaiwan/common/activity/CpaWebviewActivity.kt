/*
 * Opens a task's download page under a fixed title. When the page starts a download, the URL is
 * posted on the event bus together with the location and row passed at start, and the screen
 * closes.
 */
package com.app.miaoaiwan.common.activity

import android.content.Context
import com.app.miaoaiwan.cpa.event.UrlDownloadEvent
import com.jeremyliao.liveeventbus.LiveEventBus

/** 任务的下载网页：网页发起的下载地址交回任务列表（location的第position行）后关闭 */
class CpaWebviewActivity : CommonWebviewActivity() {
    override fun initContent() {
        super.initContent()
        // Added after the base setup; a missing location is sent as an empty string and a missing
        // position as 0.
        webView.setDownloadListener { url, _, _, _, _ ->
            LiveEventBus.get(UrlDownloadEvent::class.java)
                .post(UrlDownloadEvent(url, intent.getStringExtra(EXTRA_LOCATION) ?: "", intent.getIntExtra(EXTRA_POSITION, 0)))
            finish()
        }
    }

    companion object {
        private const val EXTRA_LOCATION = "location"
        private const val EXTRA_POSITION = "position"

        fun start(context: Context, url: String, location: String, position: Int, title: String) =
            context.startPage(CpaWebviewActivity::class.java) {
                putExtra(EXTRA_URL, url).putExtra(EXTRA_LOCATION, location).putExtra(EXTRA_POSITION, position).putExtra(EXTRA_TEXT, title)
            }
    }
}
