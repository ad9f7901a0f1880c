/*
 * Checks what KsAdProcess reports to its lifecycle for an info-flow load, a reward video and a
 * failing load, after KsAdSDK is initialised with an app id and start callback and then started.
 * Each call to load builds a new process with id "ad7" and the shared container and logs callbacks
 * as "kind id", plus the message on failure. Reward playback runs in a dialog that the test
 * dismisses.
 */
package com.app.miaoaiwan.ad

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.app.miaoaiwan.common.ad.KsStartCallback
import com.app.miaoaiwan.common.ad.callback.SimpleAdLifecycle
import com.app.miaoaiwan.common.ad.ks.KsAdProcess
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** KsAdProcess against the Kuaishou stand-in: what reaches mAdLoadLifecycle for each kind of load. */
@RunWith(RobolectricTestRunner::class)
class KsAdProcessTest {
    private val events = mutableListOf<String>()
    private lateinit var activity: Activity
    private lateinit var container: FrameLayout

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        container = FrameLayout(activity)
        activity.setContentView(container)
        // init takes the config with the start callback, and start follows it; loads come after
        // both.
        KsAdSDK.init(activity.application, SdkConfig.Builder().appId("ks-app").setStartCallback(KsStartCallback()).build())
        KsAdSDK.start()
    }

    /**
     * The container is passed for every slot, including the reward video, which does not use it in
     * these assertions.
     */
    private fun load(slotType: Int, codeId: String) = KsAdProcess().apply {
        mAdLoadLifecycle = object : SimpleAdLifecycle() {
            override fun adLoadFail(innerCodeId: String, msgError: String) { events += "fail $innerCodeId $msgError" }
            override fun adPlayStart(innerCodeId: String) { events += "start $innerCodeId" }
            override fun adClicked(innerCodeId: String) { events += "click $innerCodeId" }
            override fun adReward(innerCodeId: String) { events += "reward $innerCodeId" }
            override fun adPlayComplete(innerCodeId: String) { events += "complete $innerCodeId" }
            override fun adDismissed(innerCodeId: String) { events += "dismiss $innerCodeId" }
        }
    }.loadAd(activity, slotType, codeId, true, "ad7", container)

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun infoFlowAdShowsInContainerAndReportsClick() {
        load(6, "1001")
        idle()
        // Unlike Baidu and GDT, the label is the container's direct child.
        val ad = container.getChildAt(0) as TextView
        assertEquals("广告", ad.text)
        ad.performClick()
        assertEquals(listOf("start ad7", "click ad7"), events)
    }

    @Test
    fun rewardVideoRewardsAndCompletes() {
        load(1, "1002")
        idle()
        // One idle starts playback, the 3000 ms advance brings reward and complete, and dismissing
        // the dialog brings dismiss.
        idle(3000)
        ShadowDialog.getLatestDialog().dismiss()
        idle()
        assertEquals(listOf("start ad7", "reward ad7", "complete ad7", "dismiss ad7"), events)
    }

    @Test
    fun failingLoadReportsLoadFail() {
        // Code id "0" makes the load fail; only the "ks_code:" prefix is checked, so the code
        // number itself is not fixed.
        load(1, "0")
        idle()
        assertEquals(1, events.size)
        assertEquals(true, events[0].startsWith("fail ad7 ks_code:"))
    }
}
