package com.app.miaoaiwan.ad

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import appserver.ApiServer
import com.app.miaoaiwan.R
import com.app.miaoaiwan.TestServer
import com.app.miaoaiwan.common.ad.AdPlatformFactory
import com.app.miaoaiwan.common.ad.bd.BdAdProcess
import com.app.miaoaiwan.common.ad.csj.CsjAdProcess
import com.app.miaoaiwan.common.ad.gdt.GdtAdProcess
import com.app.miaoaiwan.common.ad.ks.KsAdProcess
import com.app.miaoaiwan.common.bean.RecordSucBean
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.test.TestActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** LoadAdView as the app uses it, against the server stand-in and the SDK stand-ins. */
@RunWith(RobolectricTestRunner::class)
class LoadAdViewTest {
    private lateinit var server: ApiServer
    private lateinit var activity: TestActivity
    /** what the server answered for: "adId type" of each recordAd, "type platform code" of each getAdNew */
    private val records = mutableListOf<String>()
    private val offers = mutableListOf<String>()
    private val states = mutableListOf<String>()
    private val listener = object : LoadAdView.StateListener {
        override fun adShowed() { states += "showed" }
        override fun adFail() { states += "fail" }
        override fun adDismiss() { states += "dismiss" }
    }

    @Before
    fun setUp() {
        server = TestServer.start()
        AdPlatformFactory.init(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        // The stand-in keeps neither its ad records nor its placements reachable: its routes are wrapped to watch them.
        wrap("api/recordAd") { route, q -> route.handle(q).also { records += "${q.str("adId")} ${q.str("type")}" } }
        wrap("api/getAdNew") { route, q ->
            @Suppress("UNCHECKED_CAST")
            (route.handle(q) as MutableMap<String, Any?>).also { a ->
                when (q.str("location")) {
                    "fail" -> a["advertCode"] = "fail${a["advertCode"]}"
                    "none" -> a["advertCode"] = ""
                }
                offers += "${q.str("type")} ${a["adPlatform"]} ${a["advertCode"]}"
            }
        }
    }

    @After
    fun tearDown() = server.stop()

    private fun wrap(path: String, f: (ApiServer.Route, ApiServer.Request) -> Any?) {
        val routes = ApiServer::class.java.getDeclaredField("routes").apply { isAccessible = true }.get(server) as Map<*, *>
        val inner = routes[path] as ApiServer.Route
        server.openRoute(path) { f(inner, it) }
    }

    private fun content() = activity.findViewById<ViewGroup>(android.R.id.content)!!

    @Test
    fun theTestScreenBannerComesFromTheConfiguredPlatformAndRecordsShownAndClick() {
        activity.findViewById<Button>(R.id.tv_btn)!!.performClick()
        val banner = activity.findViewById<FrameLayout>(R.id.ll_banner)!!
        TestServer.await { records.size == 1 }
        assertEquals(listOf("5 2 901005"), offers)
        val ad = banner.getChildAt(0) as TextView
        assertEquals("广告", ad.text)
        ad.performClick()
        TestServer.await { records.size == 2 }
        assertEquals(listOf("ad1 1", "ad1 3"), records)
    }

    @Test
    fun aRewardVideoThroughGetAdRecordsStartRewardCompleteAndHandsOnTheReward() {
        val beans = mutableListOf<RecordSucBean>()
        val view = LoadAdView(activity).apply {
            mResultListener = object : LoadAdView.ResultListener {
                override fun recordSuc(data: RecordSucBean) { beans += data }
            }
        }
        view.getAd("1", "2", "0", stateListener = listener)
        TestServer.await { records.size == 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        val overlay = content().getChildAt(content().childCount - 1) as ViewGroup
        overlay.getChildAt(1).performClick()
        TestServer.await { records.size == 4 && beans.size == 4 }
        assertEquals(listOf("1 2 901001"), offers)
        assertEquals(listOf("ad1 1", "ad1 2", "ad1 4", "ad1 5"), records.sorted())
        assertEquals(listOf("showed", "dismiss"), states)
        assertEquals(listOf("0.50"), beans.map { it.rewardMoney }.filter { it.isNotEmpty() })
        assertEquals(50L, server.state.balance)
    }

    @Test
    fun aFailingRewardVideoIsRetriedOnceThenReportsAdFail() {
        LoadAdView(activity).getAd("1", "fail", "0", stateListener = listener)
        TestServer.await { records.size == 2 }
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("1 2 fail901001", "1 2 fail901001"), offers)
        assertEquals(listOf("ad1 99", "ad2 99"), records)
        assertEquals(listOf("fail", "fail"), states)
    }

    @Test
    fun aBannerPlacementWithoutAnAdHidesItsContainer() {
        val banner = activity.findViewById<FrameLayout>(R.id.ll_banner)!!
        LoadAdView(activity).getAdNew("5", "none", "0", false, true, listener, banner)
        TestServer.await { states.isNotEmpty() }
        assertEquals(View.GONE, banner.visibility)
        assertEquals(View.GONE, (banner.parent as View).visibility)
        assertEquals(listOf("fail"), states)
        assertEquals(0, banner.childCount)
    }

    @Test
    fun thePlatformFactoryMapsOneToFourToTheFourProcesses() {
        val kinds = listOf(GdtAdProcess::class, CsjAdProcess::class, KsAdProcess::class, BdAdProcess::class)
        for ((i, kind) in kinds.withIndex()) assertTrue(kind.isInstance(AdPlatformFactory.getAdPlatformInstance(i + 1)))
        for (other in listOf(0, 5, -1, 99)) assertNull(AdPlatformFactory.getAdPlatformInstance(other))
    }
}
