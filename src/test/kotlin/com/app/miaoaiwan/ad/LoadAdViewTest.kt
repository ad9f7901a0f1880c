/*
 * Runs LoadAdView end to end against a local TestServer and the platform processes from
 * AdPlatformFactory, checking both the server's ad log and what the StateListener hears. setUp
 * starts the server, registers the factory, opens TestActivity and places two ads through
 * CpaRoutes: a slot-1 placement named "fail" and a slot-5 placement named "none". Server calls
 * finish off the main thread, so tests poll with TestServer.await on the log instead of relying on
 * looper idling alone. The last test checks the factory's number-to-process mapping directly.
 */
package com.app.miaoaiwan.ad

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import appserver.ApiServer
import appserver.CpaRoutes
import com.app.miaoaiwan.R
import com.app.miaoaiwan.TestServer
import com.app.miaoaiwan.common.ad.AdPlatformFactory
import com.app.miaoaiwan.common.ad.bd.BdAdProcess
import com.app.miaoaiwan.common.ad.csj.CsjAdProcess
import com.app.miaoaiwan.common.ad.gdt.GdtAdProcess
import com.app.miaoaiwan.common.ad.ks.KsAdProcess
import com.app.miaoaiwan.common.bean.RecordSucBean
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.sign.activity.InteractionAdActivity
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
    /**
     * Every StateListener call is appended in order, so a retry shows up as repeated entries.
     */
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
        // These placements feed the retry test ("fail") and the hidden-banner test ("none"); the
        // other tests either place their own ad or use what the server already holds.
        CpaRoutes.placeAd(server.state, "1", "fail", "2", "fail901001")
        CpaRoutes.placeAd(server.state, "5", "none", "2", "")
    }

    /**
     * Stopping the server after every test keeps its state and ad log from leaking into the next
     * test.
     */
    @After
    fun tearDown() = server.stop()

    private fun log() = CpaRoutes.adLog(server.state)

    private fun content() = activity.findViewById<ViewGroup>(android.R.id.content)!!

    @Test
    fun theTestScreenBannerComesFromTheConfiguredPlatformAndRecordsShownAndClick() {
        // Tapping the test screen's button is what loads its banner into ll_banner.
        activity.findViewById<Button>(R.id.tv_btn)!!.performClick()
        val banner = activity.findViewById<FrameLayout>(R.id.ll_banner)!!
        // Records reach the server asynchronously, so the log is read only once it holds the two
        // expected entries.
        TestServer.await { log().size == 2 }
        assertEquals(listOf("ad1 2 901005", "ad1 1"), log())
        val ad = banner.getChildAt(0) as TextView
        assertEquals("广告", ad.text)
        ad.performClick()
        // The click adds exactly one more record.
        TestServer.await { log().size == 3 }
        assertEquals(listOf("ad1 2 901005", "ad1 1", "ad1 3"), log())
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
        TestServer.await { log().size == 2 }
        // Five seconds of looper time lets playback end; the overlay is the content view's last
        // child, and its child 1 closes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        val overlay = content().getChildAt(content().childCount - 1) as ViewGroup
        overlay.getChildAt(1).performClick()
        // The wait covers five log entries and four recordSuc calls, because both arrive
        // asynchronously.
        TestServer.await { log().size == 5 && beans.size == 4 }
        assertEquals("ad1 2 901001", log()[0])
        // The four records after the first are sorted because the order in which they arrive is
        // not fixed.
        assertEquals(listOf("ad1 1", "ad1 2", "ad1 4", "ad1 5"), log().drop(1).sorted())
        assertEquals(listOf("showed", "dismiss"), states)
        // Only one bean carries a non-empty rewardMoney, and the server balance ends at 50.
        assertEquals(listOf("0.50"), beans.map { it.rewardMoney }.filter { it.isNotEmpty() })
        assertEquals(50L, server.state.balance)
    }

    @Test
    fun aViewBuiltForAFragmentNotYetAttachedPlaysOnceItIs() {
        val fragment = Fragment()
        // The view is built before the fragment is attached, and getAd runs after commitNow, so
        // playback waits for attachment.
        val view = LoadAdView(fragment)
        activity.supportFragmentManager.beginTransaction().add(fragment, "ad").commitNow()
        view.getAd("1", "2", "0", stateListener = listener)
        TestServer.await { log().size == 2 }
        assertEquals(listOf("ad1 2 901001", "ad1 1"), log())
        assertEquals(listOf("showed"), states)
    }

    @Test
    fun anInteractionAnswerOpensItsOwnPageWhichShowsTheAdAndRecordsIt() {
        CpaRoutes.placeAd(server.state, "1", "interaction", "2", "901008", "8")
        LoadAdView(activity).getAd("1", "interaction", "0", stateListener = listener)
        // An interaction answer starts InteractionAdActivity instead of playing in place; building
        // that activity from the captured intent is what shows and records the ad.
        TestServer.await { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(InteractionAdActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(InteractionAdActivity::class.java, intent).setup()
        TestServer.await { log().size == 2 }
        assertEquals(listOf("ad1 2 901008", "ad1 1"), log())
    }

    @Test
    fun aFailingRewardVideoIsRetriedOnceThenReportsAdFail() {
        // The "fail" placement fails on both attempts; each attempt logs a request record and a
        // "99" record, and each reports adFail.
        LoadAdView(activity).getAd("1", "fail", "0", stateListener = listener)
        TestServer.await { log().size == 4 }
        // The sleep and the idle give any late callback time to land, so the exact lists prove
        // that there was no third attempt.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("ad1 2 fail901001", "ad1 99", "ad2 2 fail901001", "ad2 99"), log())
        assertEquals(listOf("fail", "fail"), states)
    }

    @Test
    fun aBannerPlacementWithoutAnAdHidesItsContainer() {
        val banner = activity.findViewById<FrameLayout>(R.id.ll_banner)!!
        // The banner placement with no ad hides both the container and its parent, reports adFail
        // and adds no child.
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
        // Numbers 1 to 4 map in order to Gdt, Csj, Ks and Bd; 0, 5, -1 and 99 give null.
        for ((i, kind) in kinds.withIndex()) assertTrue(kind.isInstance(AdPlatformFactory.getAdPlatformInstance(i + 1)))
        for (other in listOf(0, 5, -1, 99)) assertNull(AdPlatformFactory.getAdPlatformInstance(other))
    }
}
