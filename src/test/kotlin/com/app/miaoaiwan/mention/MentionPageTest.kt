/*
 * Runs MainActivity from its start against the server and checks the task centre in the home tab's
 * lower panel. That covers the task rows, the sign button, the tip and result dialogs, the drag
 * gestures and the mention pop-up. setUp registers the LoadSir state pages and sets
 * BuildInfo.TINKER_ID to 2 before any activity is built. tearDown destroys the activity, stops the
 * server and sets the id back to 1. Each test calls start first: it waits for the home fragment's
 * mention page to have a view, opens the panel with an OpenEvent, and waits for task rows. Time
 * moves only through idle, which advances the main looper, and reload posts a RefreshEvent so the
 * page fetches again.
 */
package com.app.miaoaiwan.mention

import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import appserver.ApiServer
import appserver.CpaRoutes
import com.app.miaoaiwan.MainActivity
import com.app.miaoaiwan.R
import com.app.miaoaiwan.TestServer
import com.app.miaoaiwan.common.ad.AdPlatformFactory
import com.app.miaoaiwan.common.config.callback.EmptyCallBack
import com.app.miaoaiwan.common.config.callback.ErrorCallback
import com.app.miaoaiwan.common.config.callback.LoadingCallBack
import com.app.miaoaiwan.common.config.callback.LoadingHasContentCallBack
import com.app.miaoaiwan.home.NewTabHomeFragment
import com.app.miaoaiwan.home.dialog.receive.ReceivePopDialogFragment
import com.app.miaoaiwan.home.mention.MentionDialogFragment
import com.app.miaoaiwan.home.mention.TmpBean
import com.app.miaoaiwan.home.mention.page.MentionPageFragment
import com.app.miaoaiwan.home.mention.page.MentionPageModel
import com.app.miaoaiwan.home.mention.tip.MenTipDialogFragment
import com.app.miaoaiwan.home.mention.tip.OpenEvent
import com.app.miaoaiwan.home.mention.tip.RefreshEvent
import com.app.miaoaiwan.tinker.BuildInfo
import com.app.miaoaiwan.util.Constants
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import com.app.hbcsplus.R as H

/** The task centre in the home tab's lower panel, from MainActivity's start against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MentionPageTest {
    private lateinit var server: ApiServer
    private lateinit var activity: MainActivity
    /**
     * Nullable so that tearDown can skip destroy when a test never reached start.
     */
    private var controller: ActivityController<MainActivity>? = null
    private lateinit var page: MentionPageFragment

    @Before
    fun setUp() {
        server = TestServer.start()
        AdPlatformFactory.init(RuntimeEnvironment.getApplication())
        // the state pages AppApplication.initLoadSir registers
        LoadSir.beginBuilder().addCallback(ErrorCallback()).addCallback(EmptyCallBack()).addCallback(LoadingCallBack())
            .addCallback(LoadingHasContentCallBack()).setDefaultCallback(SuccessCallback::class.java).commit()
        // the app runs the server's newest patch already (Tinker can't install one here)
        BuildInfo.TINKER_ID = "2"
    }

    @After
    fun tearDown() {
        controller?.destroy()
        server.stop()
        BuildInfo.TINKER_ID = "1"
    }

    private fun start() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller!!.get()
        // The home tab is looked up by the tag main and cast. Any other fragment under that tag
        // fails the cast.
        val home = activity.supportFragmentManager.findFragmentByTag("main") as NewTabHomeFragment
        // The mention page fragment can be null, or have no view yet, right after setup, so this
        // waits for both.
        TestServer.await { home.mentionPageFragment?.view != null }
        page = home.mentionPageFragment!!
        open()
        TestServer.await { rows().isNotEmpty() }
    }

    /**
     * Advances the main looper's clock by ms and runs whatever falls due. With 0 it runs only what
     * is already queued.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun open() {
        EventBus.getDefault().post(OpenEvent(true))
        // A second of looper time lets the panel finish opening before any rows are read.
        idle(1000)
    }

    private fun panel() = activity.findViewById<View>(H.id.fl_two_bottom)!!

    private fun rows(): List<ViewGroup> {
        // Gives an empty list while the page has no view, so await conditions on rows can be
        // polled before the view exists.
        val list = page.view?.findViewById<RecyclerView>(R.id.rv_task) ?: return listOf()
        // Returns only the children the RecyclerView has laid out, each cast to ViewGroup.
        return (0 until list.childCount).map { list.getChildAt(it) as ViewGroup }
    }

    private fun ViewGroup.text(i: Int) = (getChildAt(i) as TextView).text.toString()

    /**
     * Child 3 of each row is the finger marker. The list holds true for each row where it is
     * visible.
     */
    private fun fingers() = rows().map { it.getChildAt(3).visibility == View.VISIBLE }

    private fun signButton() = page.requireView().findViewById<TextView>(R.id.tv_sign_btn)!!

    private fun dialog(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun tipButton(i: Int): View {
        // The tip dialog appears asynchronously after a row or button click, so this waits for its
        // view.
        TestServer.await { dialog(MenTipDialogFragment::class.java.name)?.view != null }
        return (dialog(MenTipDialogFragment::class.java.name)!!.requireView() as ViewGroup).getChildAt(i)
    }

    private fun reload() {
        EventBus.getDefault().post(RefreshEvent(true))
        idle()
    }

    /** M1, M5/M11, M8: the rows come from the server's rules; a ready row's claim pays, pops the result and reloads. */
    @Test
    fun theListShowsTheServersTasksAndAClaimPaysAndReloadsThePage() {
        // The income is set before the page loads, so the second row is expected to arrive ready
        // to claim.
        server.state.todayIncome = 100
        start()
        assertEquals(listOf("领取新人红包 去完成", "今日收益满1元 领取"), rows().map { it.text(0) + " " + it.text(2) })
        assertEquals(listOf(false, false), fingers())
        assertEquals("每日签到", page.requireView().findViewById<TextView>(R.id.tv_sign_title).text.toString())
        // Child 2 of a row is its action button. The click opens the tip dialog, whose child 3
        // confirms the claim.
        rows()[1].getChildAt(2).performClick()
        idle()
        tipButton(3).performClick()
        TestServer.await { dialog(ReceivePopDialogFragment::class.java.name) != null && rows()[1].text(2) == "已领取" }
        // The claim adds 100 to the balance, which the home header shows as 1.00.
        assertEquals(100L, server.state.balance)
        TestServer.await { activity.findViewById<TextView>(R.id.tv_earn_money).text.toString() == "已赚1.00元" }
        assertNull(dialog(MenTipDialogFragment::class.java.name))
    }

    /** M6, M11 status 1: back-to-home collapses the panel; a row not ready goes home with its task's dispense type. */
    @Test
    fun backHomeAndARowNotReadyCollapseThePanel() {
        start()
        (page.requireView().findViewById<ViewGroup>(R.id.scroll_view).getChildAt(0) as ViewGroup).getChildAt(3).performClick()
        idle()
        assertEquals(View.GONE, panel().visibility)
        open()
        rows()[0].getChildAt(2).performClick()
        idle()
        tipButton(3).performClick()
        idle()
        // Row 0 is not ready, so confirming its tip goes home and stores its task's dispense type,
        // 1 here, in Constants.
        assertEquals(1, Constants.dispenseType)
        assertEquals(View.GONE, panel().visibility)
        assertNull(dialog(MenTipDialogFragment::class.java.name))
    }

    /** M2 status 3, M3, M4: the first sign claims at once, shows its reward, and the finger then marks the first open row. */
    @Test
    fun theFirstSignClaimsShowsTheRewardAndTheFingerFollows() {
        start()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        signButton().performClick()
        // Once the sign completes, the finger is expected on row 0 only.
        TestServer.await { fingers() == listOf(true, false) }
        assertEquals(100L, server.state.balance)
        assertEquals("已签到", signButton().text.toString())
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("第1天签到奖励", dialog.findViewById<TextView>(H.id.tv_label).text.toString())
        dialog.findViewById<View>(H.id.tv_confirm).performClick()
        idle(500)
        assertFalse(dialog.isShowing)
    }

    /** M2 statuses 1 and 2: before a task today it sends to distribution; after one it plays the video, then claims. */
    @Test
    fun signGoesToDistributionBeforeATaskAndThroughTheVideoAfter() {
        start()
        signButton().performClick()
        TestServer.await { signButton().text.toString() == "已签到" }
        ShadowDialog.getLatestDialog().dismiss()
        // Moving today one day ahead and zeroing the income makes the next sign happen on a new
        // day with no task done.
        server.state.today = server.state.today.plusDays(1)
        server.state.todayIncome = 0
        reload()
        TestServer.await { signButton().text.toString() == "做任务签到" }
        signButton().performClick()
        idle()
        // With no task done, the sign button starts an intent carrying index 10 and collapses the
        // panel.
        assertEquals(10, shadowOf(activity).nextStartedActivity.getIntExtra("index", -1))
        assertEquals(View.GONE, panel().visibility)
        open()
        // An income of 50 counts as a task done today, so after the reload the button offers a
        // claim.
        server.state.todayIncome = 50
        reload()
        TestServer.await { signButton().text.toString() == "签到领取" }
        signButton().performClick()
        // Waits for at least two ad log entries on the server, then lets 5 s of looper time pass.
        TestServer.await { CpaRoutes.adLog(server.state).size >= 2 }
        idle(5000)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        (content.getChildAt(content.childCount - 1) as ViewGroup).getChildAt(1).performClick()
        TestServer.await { signButton().text.toString() == "已签到" }
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.scroll_view).visibility)
        assertEquals("第2天签到奖励", ShadowDialog.getLatestDialog().findViewById<TextView>(H.id.tv_label).text.toString())
    }

    /** A failed claim, and the null the requests post on a failure without code, leave no loading and no crash. */
    @Test
    fun aFailedClaimLeavesNoLoading() {
        server.state.todayIncome = 100
        start()
        rows()[1].getChildAt(2).performClick()
        idle()
        // From here every request fails. The sign click and the tip confirm are each expected to
        // add exactly one toast.
        server.stop()
        val toasts = ShadowToast.shownToastCount()
        signButton().performClick()
        TestServer.await { ShadowToast.shownToastCount() == toasts + 1 }
        val scroll = page.requireView().findViewById<View>(R.id.scroll_view)
        assertEquals(View.VISIBLE, scroll.visibility)
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast())
        tipButton(3).performClick()
        TestServer.await { ShadowToast.shownToastCount() == toasts + 2 }
        // After the failed claim, child 4 of the tip dialog stays gone.
        assertEquals(View.GONE, tipButton(4).visibility)
        @Suppress("UNCHECKED_CAST")
        (ViewModelProvider(page)[MentionPageModel::class.java].getSignReceiveData() as MutableLiveData<Any?>).value = null
        idle()
        assertEquals(View.VISIBLE, scroll.visibility)
    }

    /** M9/M10: dragging the page down past 200 px and letting go collapses the panel; a short drag springs back open. */
    @Test
    fun theScrollViewsGesturesDriveThePanel() {
        start()
        val scroll = page.requireView().findViewById<View>(R.id.scroll_view)
        fun drag(dy: Float) {
            val t = SystemClock.uptimeMillis()
            // The events go straight to onTouchEvent with no ACTION_DOWN: two moves starting at y
            // = 100, then an up at 100 + dy.
            for ((action, y) in listOf(MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_MOVE to 100f + dy, MotionEvent.ACTION_UP to 100f + dy)) {
                scroll.onTouchEvent(MotionEvent.obtain(t, t, action, 10f, y, 0))
            }
            idle(1000)
        }
        val margin = { (panel().layoutParams as RelativeLayout.LayoutParams).topMargin }
        // A 100 px drag springs back, leaving the top margin at 0 after a second. A 300 px drag
        // leaves it at 200 or more.
        drag(100f)
        assertEquals(0, margin())
        drag(300f)
        assertTrue(margin() >= 200)
    }

    /** M12: the pop-up shows one at a time, holds hasDialog while up, and its button opens the panel. */
    @Test
    fun theMentionPopUpOpensThePanel() {
        start()
        EventBus.getDefault().post(com.app.miaoaiwan.home.mention.tip.HomeEvent(true))
        idle()
        val bean = TmpBean().apply { title = "今日收益满1元"; money = "1.00"; btnText = "去领取"; isForce = "1" }
        // Shown twice with the same bean to check that only one fragment is added.
        MentionDialogFragment.show(activity, bean)
        MentionDialogFragment.show(activity, bean)
        idle()
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is MentionDialogFragment })
        assertTrue(NewTabHomeFragment.hasDialog)
        val pop = dialog(MentionDialogFragment::class.java.name)!!
        // The bean's isForce of 1 comes with a dialog that can't be cancelled.
        assertFalse(shadowOf(pop.dialog).isCancelable)
        (pop.dialog!!.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(2).performClick()
        idle(1000)
        assertFalse(NewTabHomeFragment.hasDialog)
        assertEquals(View.VISIBLE, panel().visibility)
        // The panel must end fully open, with a top margin of 0.
        assertEquals(0, (panel().layoutParams as RelativeLayout.LayoutParams).topMargin)
    }
}
