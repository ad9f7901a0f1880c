/*
 * Checks what GdtAdProcess reports to its lifecycle for banner, info-flow and reward-video loads,
 * with GDTAdSdk initialised and started in setUp. Every call to load builds a fresh GdtAdProcess
 * whose lifecycle appends "kind id" to events, and on failure also the error message. Ads in a
 * container sit one group deep. A reward video plays in a dialog that the test dismisses to finish
 * it.
 */
package com.app.miaoaiwan.ad

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.app.miaoaiwan.common.ad.GdtStartListener
import com.app.miaoaiwan.common.ad.callback.SimpleAdLifecycle
import com.app.miaoaiwan.common.ad.gdt.GdtAdProcess
import com.qq.e.comm.managers.GDTAdSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** GdtAdProcess against the GDT stand-in: what reaches mAdLoadLifecycle for each kind of load. */
@RunWith(RobolectricTestRunner::class)
class GdtAdProcessTest {
    private val events = mutableListOf<String>()
    private lateinit var activity: Activity
    private lateinit var banner: FrameLayout
    private lateinit var infoFlow: FrameLayout

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        banner = FrameLayout(activity)
        infoFlow = FrameLayout(activity)
        // Banner and info flow each get their own container, and both are stacked in one vertical
        // layout that is attached as the content view.
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(banner)
            addView(infoFlow)
        })
        // The SDK is initialised and then started before any load; the order matters.
        GDTAdSdk.initWithoutStart(activity.application, "gdt-app")
        GDTAdSdk.start(GdtStartListener())
    }

    /**
     * The default id "ad7" is what failures and reward events carry. Full-screen loads pass no
     * container.
     */
    private fun load(slotType: Int, codeId: String, container: ViewGroup? = null, id: String = "ad7") = GdtAdProcess().apply {
        mAdLoadLifecycle = object : SimpleAdLifecycle() {
            override fun adLoadFail(innerCodeId: String, msgError: String) { events += "fail $innerCodeId $msgError" }
            override fun adPlayStart(innerCodeId: String) { events += "start $innerCodeId" }
            override fun adClicked(innerCodeId: String) { events += "click $innerCodeId" }
            override fun adReward(innerCodeId: String) { events += "reward $innerCodeId" }
            override fun adPlayComplete(innerCodeId: String) { events += "complete $innerCodeId" }
            override fun adDismissed(innerCodeId: String) { events += "dismiss $innerCodeId" }
        }
    }.loadAd(activity, slotType, codeId, true, id, container)

    /**
     * idleFor(0) runs only work that is already due; a positive ms also moves the clock forward.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun adIn(container: ViewGroup) = (container.getChildAt(0) as ViewGroup).getChildAt(0) as TextView

    @Test
    fun bannerAndInfoFlowShowInContainerAndReportClick() {
        load(5, "gdt-banner", banner, "b1")
        load(6, "gdt-info", infoFlow, "i1")
        // Both loads are queued before a single idle, so both start events come before either
        // click.
        idle()
        assertEquals("广告", adIn(banner).text)
        adIn(banner).performClick()
        adIn(infoFlow).performClick()
        assertEquals(listOf("start b1", "start i1", "click b1", "click i1"), events)
    }

    @Test
    fun rewardVideoRewardsAndCompletes() {
        load(1, "gdt-reward")
        idle()
        // The first idle starts playback, the 3000 ms advance brings reward and complete, and
        // dismissing the dialog and idling again brings dismiss.
        idle(3000)
        ShadowDialog.getLatestDialog().dismiss()
        idle()
        assertEquals(listOf("start ad7", "reward ad7", "complete ad7", "dismiss ad7"), events)
    }

    @Test
    fun failingLoadReportsLoadFail() {
        load(1, "fail-reward")
        idle()
        assertEquals(1, events.size)
        // The failure message starts with "gdt_code:" and a code; the "fail-reward" code id yields
        // 5004 here.
        assertTrue(events[0].startsWith("fail ad7 gdt_code:5004"))
    }
}
