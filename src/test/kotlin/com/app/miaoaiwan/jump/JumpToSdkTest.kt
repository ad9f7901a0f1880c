/*
 * Checks where each menu jumpType on the my page leads: a screen, a web page, an app, an SDK wall
 * or a dialog. Each test adds menus to the server's state through menu. tap then builds
 * TabMyActivity, waits for the menu list, lays it out so its rows exist as children, drops any
 * activity starts left from setup, and clicks the rows titled m<type> in the order given. It
 * returns what each click started. SDK walls are checked through the last value each wall helper
 * records. Tests that need the device's OAID call deviceOaid first, so that it is stored before
 * any wall opens.
 */
package com.app.miaoaiwan.jump

import android.Manifest
import android.content.ClipboardManager
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.ApiServer
import appserver.MyRoutes
import cn.woochen.common_config.util.UserPref
import com.app.miaoaiwan.MainActivity
import com.app.miaoaiwan.R
import com.app.miaoaiwan.TestServer
import com.app.miaoaiwan.common.activity.CommonNoTitleWebviewActivity
import com.app.miaoaiwan.common.activity.CookieWebviewActivity
import com.app.miaoaiwan.common.third.ThirdAccountHelper
import com.app.miaoaiwan.cpa.CpaDetailActivity
import com.app.miaoaiwan.dpa.DpaDetailActivity
import com.app.miaoaiwan.common.activity.CommonWebviewActivity
import com.app.miaoaiwan.home.closeHomes
import com.app.miaoaiwan.home.dialog.NewPopDialogFragment
import com.app.miaoaiwan.home.startHome
import com.app.miaoaiwan.game.activity.GameHallActivity
import com.app.miaoaiwan.game.activity.NetGameActivity
import com.app.miaoaiwan.home.activity.MyCpaTaskActivity
import com.app.miaoaiwan.my.TabMyActivity
import com.app.miaoaiwan.my.activity.ExtensionActivity
import com.app.miaoaiwan.my.activity.InputCode2Activity
import com.app.miaoaiwan.my.activity.LuckyDrawActivity
import com.app.miaoaiwan.my.activity.MyAccountActivity
import com.app.miaoaiwan.my.activity.MyRightsActivity
import com.app.miaoaiwan.my.activity.MyTicketActivity
import com.app.miaoaiwan.my.activity.MyTicketsActivity
import com.app.miaoaiwan.my.fragment.WithdrawUseActivity
import com.app.miaoaiwan.sign.activity.ExtraRedBagActivity
import com.app.miaoaiwan.sign.fragment.SignActivity
import com.app.miaoaiwan.sign.bean.SignNewRewardBean
import com.app.miaoaiwan.sign.mvp.SignModel
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.third_game.TabCplActivity
import com.app.miaoaiwan.util.Constants
import com.appcpx.sdk.category.gaoead.JieTuAd
import com.fc.tjcpl.sdk.TJSDK
import com.fendasz.moku.planet.helper.MokuHelper
import com.pceggs.workwall.util.PceggsWallUtils
import com.xianwan.sdklibrary.helper.XWADPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** ThirdGameUtil.jumpToSdk driven by the my page's menus, as the server gives them. */
@RunWith(RobolectricTestRunner::class)
class JumpToSdkTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Delegated read of the OAID preference, which is empty until something stores it. deviceOaid
     * reads it after the home screen has run.
     */
    private val oaid by UserPref(Constants.DEVICE_OAID, "")
    /**
     * Reassigned by every tap call, so later checks read the activity starts of the newest my
     * page.
     */
    private lateinit var my: TabMyActivity

    @Before
    fun setUp() {
        server = TestServer.start()
        ThirdAccountHelper.init(app)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Each menu's title is m followed by its type, which is the text tap searches for. The extend
     * pairs become the extendData map, and the other fields default to empty strings.
     */
    private fun menu(type: String, vararg extend: Pair<String, String>, pkg: String = "", link: String = "", word: String = "") =
        MyRoutes.addMenu(server.state, mapOf("jumpType" to type, "title" to "m$type", "link" to link,
            "packageName" to pkg, "commandWord" to word, "extendData" to mapOf(*extend)))

    /** Opens the my page and taps the menus titled m<type>, giving what each tap started. */
    private fun tap(vararg types: String): List<Intent?> {
        my = Robolectric.buildActivity(TabMyActivity::class.java).setup().get()
        val rv = my.findViewById<RecyclerView>(R.id.rv_menu)
        // Waits until the adapter holds at least four more items than the number of types tapped.
        // For example, tapping 5 types needs 9 or more items.
        TestServer.await { (rv.adapter?.itemCount ?: 0) > 4 + types.size - 1 }
        // A 1080 px exact width and a 20000 px tall layout make the RecyclerView create a child
        // for every row. Without this, the title search below could not find menus far down the
        // list.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        rv.layout(0, 0, 1080, 20000)
        val shadow = shadowOf(app)
        // Drains the activity starts made while the page set up, so the first tap is not credited
        // with one of them.
        while (shadow.nextStartedActivity != null) Unit
        return types.map { type ->
            (0 until rv.childCount).map { rv.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.tv_title).text == "m$type" }.performClick()
            TestServer.await { true }
            // Takes a start from the my page first and falls back to the application's. Null means
            // the click started nothing.
            shadowOf(my).nextStartedActivity ?: shadow.nextStartedActivity
        }
    }

    /** The main screen starts and closes, storing the device's OAID as the app does; gives that OAID. */
    private fun deviceOaid(): String = startHome().let { closeHomes(); oaid }

    /**
     * The installed-apps permission is given as a raw string, alongside the framework constants.
     */
    private fun grant() = shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, "com.android.permission.GET_INSTALLED_APPS")

    @Test
    fun screenTypesOpenTheirScreens() {
        grant()
        // Maps each type to the screen it must open. Both -5 and 18 lead to TabCplActivity.
        val screens = mapOf("2" to SignActivity::class, "-1" to MyRightsActivity::class, "-2" to ExtensionActivity::class,
            "-4" to GameHallActivity::class, "-6" to MyTicketActivity::class, "-9" to WithdrawUseActivity::class,
            "-10" to ExtraRedBagActivity::class, "17" to LuckyDrawActivity::class, "19" to NetGameActivity::class,
            "22" to MyTicketsActivity::class, "23" to MyAccountActivity::class, "25" to InputCode2Activity::class,
            "-5" to TabCplActivity::class, "18" to TabCplActivity::class, "21" to MyCpaTaskActivity::class)
        // These types all open MainActivity and differ only in the index extra: -7 gives 10, -8
        // gives 0 and -12 gives 1.
        val mains = mapOf("-7" to 10, "-8" to 0, "-12" to 1)
        (screens.keys + mains.keys).forEach { menu(it) }
        // Screens are tapped first and mains after. So result i matches the i-th screen, and
        // result screens.size + i matches the i-th main, following the insertion order of the
        // mapOf maps.
        val started = tap(*screens.keys.toTypedArray(), *mains.keys.toTypedArray())
        screens.values.forEachIndexed { i, cls -> assertEquals(cls.java.name, started[i]?.component?.className) }
        mains.values.forEachIndexed { i, index ->
            val intent = started[screens.size + i]!!
            assertEquals(MainActivity::class.java.name, intent.component?.className)
            assertEquals(index, intent.getIntExtra("index", -1))
        }
        assertEquals(true, Constants.noRequest)
    }

    @Test
    fun linkTypesOpenWebPagesAndApps() {
        menu("16", link = "http://h5.test/a")
        menu("82", link = "http://h5.test/b")
        menu("15", link = "http://h5.test/c")
        menu("81", link = "weixin://x", pkg = "com.tencent.mm")
        val started = tap("16", "82", "15", "81")
        assertEquals(CommonNoTitleWebviewActivity::class.java.name, started[0]?.component?.className)
        assertEquals("http://h5.test/a", started[0]?.getStringExtra("url"))
        assertEquals(CookieWebviewActivity::class.java.name, started[1]?.component?.className)
        assertEquals("http://h5.test/b", started[1]?.getStringExtra("url"))
        // Type 15 leaves the app as a plain ACTION_VIEW intent that carries the link, instead of
        // opening an in-app web page.
        assertEquals(Intent.ACTION_VIEW to "http://h5.test/c", started[2]?.action to started[2]?.dataString)
        // The com.tencent.mm package is not registered here, so type 81 starts nothing and a toast
        // is expected instead.
        assertNull(started[3])
        assertEquals("应用尚未安装", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun appTypesLaunchInstalledAppsWithTheCommandWord() {
        // Registering a launcher activity for com.shop gives the package manager a launch intent
        // for it, which type 80 then starts.
        val main = ComponentName("com.shop", "com.shop.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(main)
        shadowOf(app.packageManager).addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        menu("80", pkg = "com.shop", word = "￥abc￥")
        menu("12", pkg = "com.none")
        menu("14", "originalId" to "gh_1", "path" to "pages/a")
        val started = tap("80", "12", "14")
        assertEquals("com.shop", started[0]?.component?.packageName)
        // Launching type 80 also puts its command word on the clipboard.
        assertEquals("￥abc￥", (app.getSystemService(ClipboardManager::class.java)).primaryClip?.getItemAt(0)?.text)
        // No activity is registered for com.none, so type 12 starts nothing.
        assertNull(started[1])
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun taskWallsOpenWithTheUserAndOaid() {
        // The OAID must be stored before the walls open, because the checks below expect each wall
        // to receive it.
        val stored = deviceOaid()
        // Cleared so that a value left by an earlier test can't pass the check.
        XWADPage.last = null
        menu("3")
        menu("6")
        menu("26")
        menu("4")
        menu("9")
        tap("3", "6", "26", "4", "9")
        val uid = server.state.userId
        // The recorded values carry the server's user id, the stored OAID or both. The pceggs
        // record is checked only at its start and its end.
        assertEquals(listOf(uid, stored, 0), XWADPage.last.run { listOf(userId, oaid, pageType) })
        assertEquals(true, PceggsWallUtils.last.startsWith("list ") && PceggsWallUtils.last.endsWith(" $uid $stored $stored"))
        assertEquals("list $stored", TJSDK.last)
        assertEquals(uid, JieTuAd.last.userId)
        assertEquals("list $uid", MokuHelper.last)
    }

    @Test
    fun taskWallDetailsWaitForTheDaysSignIn() {
        val stored = deviceOaid()
        XWADPage.last = null
        // With a taskId in extendData these types aim at a task's detail instead of a wall's list.
        menu("3", "taskId" to "77")
        menu("26", "taskId" to "78")
        menu("1", "taskId" to "79")
        menu("10", "taskId" to "80")
        menu("66", "taskId" to "81")
        tap("3")
        TestServer.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Before the day's sign-in, tapping type 3 shows a dialog and opens no wall, so
        // XWADPage.last is still null.
        assertNull(XWADPage.last)
        var signed = false
        // Signs in through the model directly and waits for its success callback before tapping
        // again.
        SignModel().signNewReward(object : BaseObserver<SignNewRewardBean>() {
            override fun success(data: SignNewRewardBean?, code: Int?, message: String?) { signed = true }
        })
        TestServer.await { signed }
        tap("3", "26", "1", "10", "66")
        val started = mutableSetOf<String?>()
        var earn = ""
        // Starts arrive over several passes, so each pass takes one started activity, collects its
        // class name and keeps the last url extra it saw. The wait ends once advert 77 has opened,
        // TJSDK has recorded detail 78 with the OAID, and three distinct screens have started.
        TestServer.await {
            shadowOf(my).nextStartedActivity?.let { started += it.component?.className; earn = it.getStringExtra("url") ?: earn }
            XWADPage.last?.advertId == "77" && TJSDK.last == "detail 78 $stored" && started.size == 3
        }
        // Compared as sets, so the order in which the three screens started is not checked.
        assertEquals(listOf(CpaDetailActivity::class, CommonWebviewActivity::class, DpaDetailActivity::class).map { it.java.name }.toSet(), started)
        // Type 10's task id 80 must reach the url of the page it opened.
        assertEquals(true, earn.contains("earn.html?tabid=2&taskId=80&"))
    }

    @Test
    fun dialogTypesShowTheirDialogs() {
        menu("24")
        menu("-11")
        tap("24")
        assertEquals(true, ShadowDialog.getLatestDialog()?.isShowing)
        tap("-11")
        // Runs the pending fragment transaction at once, so the -11 dialog can be found by its
        // tag.
        my.supportFragmentManager.executePendingTransactions()
        assertEquals(true, my.supportFragmentManager.findFragmentByTag(NewPopDialogFragment::class.java.name) != null)
    }

    @Test
    fun cplTypesNeedAnIdentifiedDeviceAndUnknownTypesDoNothing() {
        // deviceOaid is not called in this test. Type 6 is expected to show the can't-play toast
        // and record nothing in PceggsWallUtils.
        menu("6")
        menu("99")
        PceggsWallUtils.last = null
        val started = tap("6", "99")
        assertEquals(app.getString(R.string.no_can_play_cpl), ShadowToast.getTextOfLatestToast())
        assertNull(PceggsWallUtils.last)
        // Neither type 6 nor the unknown type 99 starts an activity.
        assertEquals(listOf(null, null), started)
    }
}
