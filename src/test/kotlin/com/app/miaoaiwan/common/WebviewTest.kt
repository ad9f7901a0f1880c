/*
 * Checks the app's web screens under Robolectric. Each test calls a screen's static start on the
 * application, builds the activity from the intent that start recorded, and inspects its WebView
 * through Robolectric's shadow. The tests cover the title bar and back handling, the cookie page
 * copying session cookies into the WebView, and the download page posting an event back to its
 * task row.
 */
package com.app.miaoaiwan.common

import android.app.Activity
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.CommonNoTitleWebviewActivity
import com.app.miaoaiwan.common.activity.CommonTitleWebviewActivity
import com.app.miaoaiwan.common.activity.CookieWebviewActivity
import com.app.miaoaiwan.common.activity.CpaWebviewActivity
import com.app.miaoaiwan.cpa.event.UrlDownloadEvent
import com.app.miaoaiwan.util.Constants
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.jeremyliao.liveeventbus.LiveEventBus
import okhttp3.Cookie
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The web pages that jumpToSdk and the task screens open. */
@RunWith(RobolectricTestRunner::class)
class WebviewTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * start must run first so the shadow application holds its intent; nextStartedActivity also
     * removes that intent, so each open builds the screen that its own start asked for.
     */
    private fun <T : Activity> open(cls: Class<T>, start: () -> Unit): T {
        start()
        return Robolectric.buildActivity(cls, shadowOf(app).nextStartedActivity).setup().get()
    }

    /**
     * The shadow of the page's web_view exposes lastLoadedUrl, goBackInvocations and the
     * WebChromeClient and DownloadListener the page installed.
     */
    private val Activity.web get() = shadowOf(findViewById<WebView>(R.id.web_view))

    @Test
    fun pageShowsItsTitleAndGoesBackBeforeClosing() {
        val page = open(CommonTitleWebviewActivity::class.java) { CommonTitleWebviewActivity.start(app, "http://h5.test/p") }
        assertEquals("http://h5.test/p", page.web.lastLoadedUrl)
        // Feeding a title through the page's own chrome client must set tv_title, so the header
        // follows the loaded page.
        page.web.webChromeClient.onReceivedTitle(page.findViewById(R.id.web_view), "协议")
        assertEquals("协议", page.findViewById<TextView>(R.id.tv_title).text)
        // With history present, the back icon goes back one page instead of closing: one goBack
        // call and isFinishing still false.
        page.web.setCanGoBack(true)
        page.findViewById<View>(R.id.iv_back).performClick()
        assertEquals(1 to false, page.web.goBackInvocations to page.isFinishing)
        page.web.setCanGoBack(false)
        // With no history left, back finishes the screen.
        page.onBackPressed()
        assertTrue(page.isFinishing)
        val full = open(CommonNoTitleWebviewActivity::class.java) { CommonNoTitleWebviewActivity.start(app, "http://h5.test/f") }
        assertEquals(View.GONE, full.findViewById<View>(R.id.ll_title).visibility)
    }

    @Test
    fun cookiePageCarriesTheSessionCookies() {
        val url = "http://h5.test/c"
        // The cookie cache is seeded with sid=s1 for the page's host before opening, so the page
        // has to copy it into CookieManager before loading.
        Constants.cookieCache = SetCookieCache().apply { addAll(listOf(Cookie.parse(okhttp3.HttpUrl.parse(url)!!, "sid=s1")!!)) }
        val page = open(CookieWebviewActivity::class.java) { CookieWebviewActivity.start(app, url) }
        assertEquals(url, page.web.lastLoadedUrl)
        assertTrue(CookieManager.getInstance().getCookie(url).contains("sid=s1"))
    }

    @Test
    fun cpaPageHandsTheDownloadToItsTaskRow() {
        val events = mutableListOf<UrlDownloadEvent>()
        // The observer is registered before the page opens so that an event posted during the test
        // is caught.
        LiveEventBus.get(UrlDownloadEvent::class.java).observeForever { events += it }
        val page = open(CpaWebviewActivity::class.java) { CpaWebviewActivity.start(app, "http://h5.test/d", "keep", 2, "下载任务") }
        assertEquals("下载任务", page.findViewById<TextView>(R.id.tv_title).text)
        page.web.downloadListener.onDownloadStart("http://h5.test/a.apk", "", "", "", 1)
        // LiveEventBus hands the post to the observer on the main looper, so the looper is idled
        // before events is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The event carries the download url plus the "keep" and 2 given to start, which ties the
        // download to the row that opened the page.
        assertEquals(listOf("http://h5.test/a.apk", "keep", 2), events.single().run { listOf(url, location, position) })
        assertTrue(page.isFinishing)
    }
}
