/*
 * Exercises CsjAdProcess under Robolectric, with TTAdManagerHolder initialised before each test,
 * and logs each lifecycle callback as "kind id". Banner and info-flow loads put the ad in the
 * container with no looper idling, so the view and the start event are there as soon as loadAd
 * returns. Full-screen slots (1 reward video, 4 interstitial) add an overlay to the activity's
 * content view. playAndClose finishes playback on the clock and then clicks the overlay's close
 * child.
 */
package com.app.miaoaiwan.ad

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.app.miaoaiwan.common.ad.callback.SimpleAdLifecycle
import com.app.miaoaiwan.common.ad.csj.CsjAdProcess
import com.app.miaoaiwan.common.ad.csj.TTAdManagerHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CsjAdProcessTest {
    private val events = mutableListOf<String>()
    /**
     * Built during field initialisation, so each test instance gets its own activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val process = CsjAdProcess().apply {
        mAdLoadLifecycle = object : SimpleAdLifecycle() {
            override fun adLoadFail(innerCodeId: String, msgError: String) { events += "fail $innerCodeId" }
            override fun adPlayStart(innerCodeId: String) { events += "start $innerCodeId" }
            override fun adClicked(innerCodeId: String) { events += "click $innerCodeId" }
            override fun adReward(innerCodeId: String) { events += "reward $innerCodeId" }
            override fun adPlayComplete(innerCodeId: String) { events += "complete $innerCodeId" }
            override fun adDismissed(innerCodeId: String) { events += "dismissed $innerCodeId" }
        }
    }

    @Before
    fun setUp() {
        // The holder has to be initialised before any loadAd; the assert confirms that isInit
        // reports it.
        TTAdManagerHolder.init(activity.application)
        assertTrue(TTAdManagerHolder.isInit())
    }

    private fun playAndClose() {
        // Advancing five seconds lets the timed end of playback run before the close click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // The overlay is child 0 of the content view, and its child 1 is the view that closes it.
        val overlay = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        overlay.getChildAt(1).performClick()
    }

    @Test
    fun bannerAndInfoFlowShowTheAdInTheContainerAndReportShowAndClick() {
        val container = FrameLayout(activity)
        activity.setContentView(container)
        // Slot 5 is banner and 6 is info flow. Both share one container, and child 0 is read after
        // each load, so the info-flow check depends on the banner's view no longer being child 0.
        for ((slot, id) in listOf(5 to "b", 6 to "i")) {
            process.loadAd(activity, slot, "code$id", true, id, container)
            val ad = container.getChildAt(0) as TextView
            assertEquals("广告", ad.text)
            ad.performClick()
        }
        assertEquals(listOf("start b", "click b", "start i", "click i"), events)
    }

    @Test
    fun rewardVideoAndInterstitialPlayThroughToDismissed() {
        process.loadAd(activity, 1, "reward", true, "r")
        playAndClose()
        process.loadAd(activity, 4, "full", true, "f")
        playAndClose()
        // The interstitial gets no reward event; only the reward video reports one.
        assertEquals(
            listOf("start r", "reward r", "complete r", "dismissed r", "start f", "complete f", "dismissed f"),
            events
        )
    }

    @Test
    fun aFailingLoadReachesAdLoadFail() {
        // Neither load is followed by idling, so both failures are reported before loadAd returns.
        process.loadAd(activity, 1, "fail", true, "r")
        process.loadAd(activity, 5, "", true, "b", FrameLayout(activity))
        assertEquals(2, events.size)
        assertTrue(events[0].startsWith("fail r") && events[1].startsWith("fail b"))
    }
}
