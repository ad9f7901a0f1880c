/*
 * Drives BdAdProcess under Robolectric and logs each lifecycle callback in events as "kind id", so
 * tests can compare the exact order of callbacks. Each test calls loadAd with a slot type (6 for
 * info flow, 1 for reward video). It then runs queued main-looper work before asserting, because
 * the callbacks arrive only after that work runs.
 */
package com.app.miaoaiwan.ad

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.app.miaoaiwan.common.ad.bd.BdAdProcess
import com.app.miaoaiwan.common.ad.callback.SimpleAdLifecycle
import com.baidu.mobads.sdk.api.RewardVideoAd
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BdAdProcessTest {
    private val events = mutableListOf<String>()
    private lateinit var activity: Activity
    private lateinit var container: FrameLayout
    /**
     * JUnit builds a new test instance for each test, so this process, its lifecycle and events
     * never carry over between tests.
     */
    private val process = BdAdProcess()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        container = FrameLayout(activity)
        activity.setContentView(container)
        // The lifecycle must be in place before any loadAd, or early callbacks have nowhere to go.
        process.mAdLoadLifecycle = object : SimpleAdLifecycle() {
            override fun adLoadFail(innerCodeId: String, msgError: String) { events += "fail $innerCodeId" }
            override fun adPlayStart(innerCodeId: String) { events += "start $innerCodeId" }
            override fun adClicked(innerCodeId: String) { events += "click $innerCodeId" }
            override fun adReward(innerCodeId: String) { events += "reward $innerCodeId" }
            override fun adPlayComplete(innerCodeId: String) { events += "complete $innerCodeId" }
            override fun adDismissed(innerCodeId: String) { events += "dismiss $innerCodeId" }
        }
    }

    /**
     * idle runs only work that is already due; timed work such as the end of playback needs
     * idleFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun infoFlowAdShowsInTheContainerAndReportsClick() {
        process.loadAd(activity, 6, "bd-feed", true, "a1", container)
        idle()
        // The ad sits two levels down: child 0 of the container is a group, and that group's child
        // 0 is the label.
        assertEquals("广告", ((container.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text)
        assertEquals(listOf("start a1"), events)
        // The click goes to the outer group, not the label, and is reported synchronously with no
        // idle.
        container.getChildAt(0).performClick()
        assertEquals(listOf("start a1", "click a1"), events)
    }

    @Test
    fun rewardVideoReachesRewardCompleteAndDismiss() {
        process.loadAd(activity, 1, "bd-reward", true, "r1")
        idle()
        assertEquals(listOf("start r1"), events)
        // Advancing the clock by RewardVideoAd.PLAY_MILLIS lets the timed end of playback fire,
        // which reports reward, then complete, then dismiss.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RewardVideoAd.PLAY_MILLIS))
        assertEquals(listOf("start r1", "reward r1", "complete r1", "dismiss r1"), events)
    }

    @Test
    fun failingLoadsReachAdLoadFail() {
        process.loadAd(activity, 6, "fail-feed", true, "a2", container)
        // An empty code id fails a reward load too; both loads run before one idle, and the
        // failures are reported in call order.
        process.loadAd(activity, 1, "", true, "r2")
        idle()
        // A failed info-flow load leaves the container empty.
        assertEquals(0, container.childCount)
        assertEquals(listOf("fail a2", "fail r2"), events)
    }
}
