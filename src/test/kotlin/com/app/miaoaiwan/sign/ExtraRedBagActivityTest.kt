package com.app.miaoaiwan.sign

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import appserver.ApiServer
import com.app.miaoaiwan.R
import com.app.miaoaiwan.TestServer
import com.app.miaoaiwan.sign.activity.ExtraRedBagActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The extra red packet page from its start, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ExtraRedBagActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = TestServer.start()
        loadStates()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun thePacketIsClaimedOnceWithItsResultDialogAndTheSecondTapIsRefused() {
        val controller = Robolectric.buildActivity(ExtraRedBagActivity::class.java).setup()
        val activity = controller.get()
        val text = { id: Int -> activity.findViewById<TextView>(id)!!.text.toString() }
        TestServer.await { text(R.id.tv_confirm) == "立即领取" }
        assertEquals("可领0.88元现金红包", text(R.id.tv_subtitle))
        val rows = { id: Int -> activity.findViewById<ViewGroup>(id)!!.let { g -> (0 until g.childCount).map { (g.getChildAt(it) as TextView).text.toString() } } }
        assertEquals(listOf("1. 试玩任一应用领红包", "com.miao.xiaoxiao（未安装）", "com.miao.planet（未安装）"), rows(R.id.signKeepTaskView))
        assertEquals("0/1  去看视频", rows(R.id.signVideoView)[2])
        activity.findViewById<TextView>(R.id.tv_confirm)!!.performClick()
        TestServer.await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_result_reward)?.text?.toString() == "+0.88" }
        assertEquals(88L, server.state.balance)
        TestServer.await { text(R.id.tv_confirm) == "已领取" }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.bt_operate)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<TextView>(R.id.tv_confirm)!!.performClick()
        TestServer.await { ShadowToast.getTextOfLatestToast() == "红包已领取" }
        assertEquals(88L, server.state.balance)
        activity.findViewById<android.view.View>(R.id.iv_back)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, activity.isFinishing)
    }
}
