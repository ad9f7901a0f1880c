/*
 * Starts MainActivity directly with Robolectric, logged in against TestServer, and checks the home
 * tab's load, menus, pack rows, buttons, lower panel, event handling and error view. setUp starts
 * the server, registers the page-state callbacks with initLoadSir, sets the hot patch and grants
 * the phone and storage permissions, so the home goes straight to its content. home() waits until
 * the balance text is filled, which marks the first load as bound. tap() drains the intents
 * started earlier before it clicks, so it returns only what that click opened. Tests change server
 * state between loads and call refreshData to see the new values; these activities are not kept
 * for closeHomes.
 */
package com.app.miaoaiwan.home

import android.Manifest.permission.*
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.ApiServer
import appserver.CpaRoutes
import com.app.miaoaiwan.AppApplication
import com.app.miaoaiwan.MainActivity
import com.app.miaoaiwan.R
import com.app.miaoaiwan.TestServer
import com.app.miaoaiwan.common.activity.CommonNoTitleWebviewActivity
import com.app.miaoaiwan.cpa.event.DialogShowEvent
import com.app.miaoaiwan.home.activity.MyCpaTaskActivity
import com.app.miaoaiwan.home.bean.HotPatchBean
import com.app.miaoaiwan.home.bean.TaskPopupBean
import com.app.miaoaiwan.home.mention.tip.BackPageEvent
import com.app.miaoaiwan.home.mention.tip.DistanceEvent
import com.app.miaoaiwan.home.mention.tip.HomeEvent
import com.app.miaoaiwan.home.mention.tip.OpenEvent
import com.app.miaoaiwan.my.TabMyActivity
import com.app.miaoaiwan.sign.fragment.SignActivity
import com.app.miaoaiwan.third_game.NowCplActivity
import com.app.miaoaiwan.third_game.TabCplActivity
import com.app.miaoaiwan.util.Constants
import com.jeremyliao.liveeventbus.LiveEventBus
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The home tab as MainActivity shows it, logged in against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    private lateinit var server: ApiServer
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = TestServer.start()
        AppApplication(app, 0, false, 0, 0, null).initLoadSir()
        Constants.mHotPatchBean = HotPatchBean(patchVersion = "2") // on the stand-in's latest patch: no download
        // Granted before any start, so no permission dialog covers the home.
        shadowOf(app).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, "com.android.permission.GET_INSTALLED_APPS")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * setup() runs the activity through create, start and resume, so the home tab's load is under
     * way on return.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * The balance text is empty until the first load's answer has been bound.
     */
    private fun home() = start().also { a -> TestServer.await { a.text(R.id.tv_balance).isNotEmpty() } }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * With the default of 0 this runs only due tasks; a larger value moves the clock so delayed
     * posts fire.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** taps the view, returns the screen it opened (earlier ones dropped) */
    private fun Activity.tap(id: Int): Intent? {
        // Drains the shadow's started-activity queue so the value returned below comes from this
        // click.
        while (shadowOf(app).nextStartedActivity != null) Unit
        findViewById<View>(id).performClick()
        idle()
        return shadowOf(app).nextStartedActivity
    }

    private fun Intent?.opens() = this?.component?.className

    private fun MainActivity.panel() = findViewById<FrameLayout>(R.id.fl_two_bottom)

    @Test
    fun loadShowsTheServersState() {
        // 35 added on the server shows as 0.35 on the balance and as 35 on the progress bar.
        server.state.addMoney(35)
        val main = home()
        assertEquals("0.35", main.text(R.id.tv_balance))
        assertEquals("已赚0.35元", main.text(R.id.tv_earn_money))
        assertEquals(35, main.findViewById<ProgressBar>(R.id.progress_tag).progress)
        assertEquals("上滑进入任务中心", main.text(R.id.tv_pop_title))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ll_tag).visibility)
        assertEquals(1, main.findViewById<RecyclerView>(R.id.rv_packs).adapter!!.itemCount)
        assertEquals(3, Constants.earnList.size)
        // The device report and giveUpReasonBean come in after the first load; both are awaited
        // before the refresh.
        TestServer.await { Constants.giveUpReasonBean != null && server.state.deviceReports.size == 1 }
        // One more added makes 36, so the refreshed balance reads 0.36.
        server.state.addMoney(1)
        main.homeTab().refreshData()
        TestServer.await { main.text(R.id.tv_balance) == "0.36" }
        assertEquals("the device report goes once a day", 1, server.state.deviceReports.size)
    }

    @Test
    fun menusOpenTheirEntryAndRotateOnlyWithTwo() {
        val main = home()
        assertEquals("每日签到", main.text(R.id.tv_left_menu))
        // The left menu starts as the sign entry and opens SignActivity.
        assertEquals(SignActivity::class.java.name, main.tap(R.id.fl_left).opens())
        val web = main.tap(R.id.fl_right)!!
        assertEquals(CommonNoTitleWebviewActivity::class.java.name, web.opens())
        // The web intent carries the server's guide page URL under some extra key, so every key is
        // checked.
        assertTrue(web.extras!!.keySet().any { web.extras!!.get(it) == server.baseUrl() + "guide.html" })
        // The left menu changes its entry later by itself, while the right one keeps its text.
        TestServer.await { main.text(R.id.tv_left_menu) == "游戏大厅" }
        assertEquals("赚钱攻略", main.text(R.id.tv_right_menu))
    }

    @Test
    fun packRowOpensItsJumpType() {
        val main = home()
        val rows = main.findViewById<RecyclerView>(R.id.rv_packs)
        // Measure and layout give the RecyclerView its child views, so getChildAt(0) is not null.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        // Drains earlier intents so the assertion below sees the row's own start.
        while (shadowOf(app).nextStartedActivity != null) Unit
        rows.getChildAt(0).performClick()
        idle()
        assertEquals(TabCplActivity::class.java.name, shadowOf(app).nextStartedActivity.opens())
        // the operator switches to the new hall: the next load carries it and the row opens NowCplActivity
        CpaRoutes.setHallType(server.state, 2)
        main.homeTab().refreshData()
        // hallType changes only once the refreshed data has been bound.
        TestServer.await { Constants.hallType == 2 }
        // A second passes, so the row takes a second click.
        idle(1000)
        rows.getChildAt(0).performClick()
        idle()
        assertEquals(NowCplActivity::class.java.name, shadowOf(app).nextStartedActivity.opens())
    }

    @Test
    fun buttonsOpenTheirScreensAndWithdrawOnlyAtFullProgress() {
        val main = home()
        assertEquals(MyCpaTaskActivity::class.java.name, main.tap(R.id.tv_all_going).opens())
        assertEquals(TabMyActivity::class.java.name, main.tap(R.id.iv_user_avator).opens())
        // The withdraw screen opens from tv_to_withdraw at any balance.
        val withdraw = main.tap(R.id.tv_to_withdraw).opens()!!
        // Below full progress, the progress bar starts nothing.
        assertNull(main.tap(R.id.progress_tag))
        server.state.addMoney(100)
        main.homeTab().refreshData()
        TestServer.await { main.text(R.id.tv_balance) == "1.00" }
        // At 1.00 the withdraw area opens the same screen as tv_to_withdraw.
        assertEquals(withdraw, main.tap(R.id.ll_to_withdraw).opens())
    }

    @Test
    fun calendarReminderThenSignPage() {
        shadowOf(app).grantPermissions(READ_CALENDAR, WRITE_CALENDAR)
        val main = home()
        while (shadowOf(app).nextStartedActivity != null) Unit
        // Pop type 3 with the calendar permission granted adds the reminder and then opens the
        // sign page.
        main.homeTab().addCalendarTip(true, TaskPopupBean(popType = "3"))
        // peek, so the await does not consume the intent asserted next.
        TestServer.await { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(SignActivity::class.java.name, shadowOf(app).nextStartedActivity.opens())
    }

    @Test
    fun lowerPanelFollowsEventsAndBackCollapsesIt() {
        val main = home()
        val panel = main.panel()
        EventBus.getDefault().post(OpenEvent(true))
        // idle(500) lets delayed work of up to half a second run before the panel is checked.
        idle(500)
        assertEquals(View.VISIBLE, panel.visibility)
        assertFalse(main.homeTab().isTop())
        // While the panel is open, back collapses it instead of finishing the activity.
        main.onBackPressed()
        assertEquals(View.GONE, panel.visibility)
        assertFalse(main.isFinishing)
        EventBus.getDefault().post(DistanceEvent(50))
        idle()
        val height = main.findViewById<View>(R.id.svscrollouter).height
        // DistanceEvent(50) puts the panel 50 above the bottom of the scroll container: topMargin
        // = height - 50.
        assertEquals(height - 50, (panel.layoutParams as RelativeLayout.LayoutParams).topMargin)
        EventBus.getDefault().post(BackPageEvent(true))
        idle(500)
        // BackPageEvent returns it to topMargin = height, all the way down.
        assertEquals(height, (panel.layoutParams as RelativeLayout.LayoutParams).topMargin)
        EventBus.getDefault().post(OpenEvent(true))
        idle(500)
        EventBus.getDefault().post(HomeEvent(true))
        idle()
        // HomeEvent hides the panel and marks the tab as closed.
        assertEquals(View.GONE, panel.visibility)
        assertTrue(main.homeTab().close)
    }

    @Test
    fun dialogShowEventAndRankIconOnHide() {
        val main = home()
        LiveEventBus.get(DialogShowEvent::class.java).post(DialogShowEvent(false))
        idle()
        // DialogShowEvent on LiveEventBus sets hasDialog to the value it carries.
        assertFalse(NewTabHomeFragment.hasDialog)
        LiveEventBus.get(DialogShowEvent::class.java).post(DialogShowEvent(true))
        idle()
        assertTrue(NewTabHomeFragment.hasDialog)
        val content = main.findViewById<FrameLayout>(android.R.id.content)
        // The rank icon is taken as the last child of the content frame.
        val icon = (0 until content.childCount).map { content.getChildAt(it) }.last()
        assertEquals(View.VISIBLE, icon.visibility)
        main.supportFragmentManager.beginTransaction().hide(main.homeTab()).commitNow()
        // Hiding the home tab hides the icon with it.
        assertEquals(View.GONE, icon.visibility)
    }

    @Test
    fun noRequestSkipsOneLoad() {
        // Set before the start: the first load is skipped and the flag reset, so the balance text
        // stays empty.
        Constants.noRequest = true
        val main = start()
        idle(1000)
        assertEquals("", main.text(R.id.tv_balance))
        assertFalse(Constants.noRequest)
        main.onBackPressed()
        // After back, a refresh loads as usual and shows the server's balance of 0.00.
        main.homeTab().refreshData()
        TestServer.await { main.text(R.id.tv_balance) == "0.00" }
    }

    @Test
    fun failedLoadShowsTheErrorViewAndItsTapLoads() {
        // The server is stopped before the start, so the first load fails.
        server.stop()
        val main = start()
        val error = app.getString(R.string.state_error)
        val root = main.homeTab().view as FrameLayout
        // The error view is a visible TextView child of the tab's root that carries the
        // state_error text.
        fun errorView() = (0 until root.childCount).map { root.getChildAt(it) }
            .firstOrNull { it is TextView && it.text == error && it.visibility == View.VISIBLE }
        TestServer.await { errorView() != null }
        // Assigned again so that tearDown stops the new server; the error view's tap then loads
        // from it.
        server = TestServer.start()
        errorView()!!.performClick()
        TestServer.await { main.text(R.id.tv_balance) == "0.00" }
        // Once the load succeeds, no visible error view is left.
        assertNull(errorView())
    }
}
