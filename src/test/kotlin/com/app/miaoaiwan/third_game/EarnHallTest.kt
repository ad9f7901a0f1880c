/*
 * Robolectric tests of the earn hall. ThirdGameUtil.jumpToSdk opens NowCplActivity when
 * Constants.hallType is 2 and TabCplActivity otherwise, and the tests check tabs, pages, the
 * default page, the entrance banner, the ongoing-task list and DPA history paging. setUp starts
 * TestServer, registers the LoadSir callbacks, grants permissions, fills the shared
 * Constants.earnList and hallType from the server's main page, and resets NowCplActivity's static
 * flags. These static values outlive each test, so they are rebuilt every time. open() and
 * ongoing() reach the screens the way a user does, and idle() advances the main looper's clock so
 * that posted and delayed work runs.
 */
package com.app.miaoaiwan.third_game

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import appserver.ApiServer
import com.app.miaoaiwan.R
import com.app.miaoaiwan.TestServer
import com.app.miaoaiwan.common.activity.CommonWebviewActivity
import com.app.miaoaiwan.common.config.callback.EmptyCallBack
import com.app.miaoaiwan.common.config.callback.ErrorCallback
import com.app.miaoaiwan.common.config.callback.LoadingCallBack
import com.app.miaoaiwan.common.config.callback.LoadingHasContentCallBack
import com.app.miaoaiwan.MainActivity
import com.app.miaoaiwan.cpa.bean.CpaStartBean
import com.app.miaoaiwan.cpa.call
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.home.activity.MyCpaTaskActivity
import com.app.miaoaiwan.home.bean.MainPageBean
import com.app.miaoaiwan.home.fragment.DpaTaskHistoryFragment
import com.app.miaoaiwan.home.mvp.HomeModel
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.third_game.fragment.going.NowGoingGameFragment
import com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment
import com.app.miaoaiwan.util.ThirdGameUtil
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import net.lucode.hackware.magicindicator.MagicIndicator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** LoadSir's callbacks as AppApplication.initLoadSir leaves them. */
fun initLoadSir() = LoadSir.beginBuilder().addCallback(ErrorCallback()).addCallback(EmptyCallBack()).addCallback(LoadingCallBack())
    .addCallback(LoadingHasContentCallBack()).setDefaultCallback(SuccessCallback::class.java).commit()

@RunWith(RobolectricTestRunner::class)
class EarnHallTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Kept in a field so that tests can add server state or stop the server partway through.
        server = TestServer.start()
        initLoadSir()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)
        // as the home tab keeps the server's quick menus
        val page = call<MainPageBean> { HomeModel().mainPage(it) }.data!!
        // earnList is static and some tests insert or move entries, so it is cleared before being
        // refilled from this test's main page.
        Constants.earnList.clear()
        Constants.earnList.addAll(page.menus)
        Constants.hallType = page.hallType
        // Both statics are reset, so a test that later sees fullEntrance as true proves the
        // activity set it.
        NowCplActivity.fullEntrance = false
        NowCplActivity.jumpTabTypePosition = 0
    }

    @After
    fun tearDown() = server.stop()

    @Suppress("UNCHECKED_CAST")
    private fun open(hallType: Int): AppCompatActivity {
        Constants.hallType = hallType
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ThirdGameUtil.jumpToSdk(host, "-5")
        val intent = shadowOf(app).nextStartedActivity
        val type: Class<out AppCompatActivity> = if (hallType == 2) NowCplActivity::class.java else TabCplActivity::class.java
        assertEquals(type.name, intent.component!!.className)
        // The cast is needed because buildActivity with an intent expects a Class of exactly
        // AppCompatActivity.
        return Robolectric.buildActivity(type as Class<AppCompatActivity>, intent).setup().get().also { idle() }
    }

    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    // Depth-first search: the view itself if it matches, otherwise the first match among its
    // children in child order. A non-group view that does not match gives null.
    private fun <T : View> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

    /** Opens the new hall and taps the ongoing tab, as the user does. */
    private fun ongoing(): NowGoingGameFragment {
        // The clicked tab is the index of the first menu whose listType is "0". If no menu has
        // that type, indexOfFirst gives -1, getChildAt returns null and the click fails.
        val activity = open(2)
        (activity.findViewById<MagicIndicator>(R.id.magic_indicator).navigator as LinearLayout)
            .getChildAt(Constants.earnList.indexOfFirst { it.listType == "0" }).performClick()
        idle()
        // single() fails unless exactly one such fragment is attached.
        return activity.supportFragmentManager.fragments.filterIsInstance<NowGoingGameFragment>().single()
    }

    // The load-more listener is private in SmartRefreshLayout, so it is read by reflection and
    // called directly instead of scrolling to the end.
    private fun loadMore(view: View) {
        val field = com.scwang.smart.refresh.layout.SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener")
        field.isAccessible = true
        val layout = view.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refreshLayout)
        (field.get(layout) as OnLoadMoreListener).onLoadMore(layout)
    }

    // The navigator's LinearLayout holds one child per tab title.
    private fun tabs(activity: AppCompatActivity) =
        (activity.findViewById<MagicIndicator>(R.id.magic_indicator).navigator as LinearLayout).childCount

    private fun pages(activity: AppCompatActivity) = activity.findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount

    @Test
    fun hallTypeTwoOpensTheNewHallWithATabPerServerMenu() {
        val activity = open(2)
        assertEquals(Constants.earnList.size, tabs(activity))
        assertEquals(Constants.earnList.size, pages(activity))
        val default = Constants.earnList.indexOfFirst { it.defaultMenu == 1 }
        assertEquals(default, activity.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        activity.findViewById<View>(R.id.tv_try_list).performClick()
        assertEquals(MyCpaTaskActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.tv_my_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theTaskListEntryOpensMenuOneThoughAnEarlierMenuIsTheDefault() {
        // Moves the second menu to the front and marks it as default. For example, [A, B, C]
        // becomes [B(defaultMenu = 1), A, C], so the default page is index 0 but entry "21" must
        // still open the menu whose menuId is 1.
        Constants.earnList.add(0, Constants.earnList.removeAt(1).copy(defaultMenu = 1))
        Constants.hallType = 2
        ThirdGameUtil.jumpToSdk(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get(), "21")
        val activity = Robolectric.buildActivity(NowCplActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        assertEquals(Constants.earnList.indexOfFirst { it.menuId == 1 }, activity.findViewById<ViewPager2>(R.id.viewPager).currentItem)
    }

    @Test
    fun otherHallTypesOpenTheOldHall() {
        val activity = open(1)
        // The old hall has no fixed tab count to compare with earnList, so only titles against
        // pages is checked.
        assertEquals(pages(activity), tabs(activity))
        activity.findViewById<View>(R.id.tv_try_list).performClick()
        assertEquals(MyCpaTaskActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theEntranceExpandsOnEntryOpensTheEarnPageAndFoldsAfterFiveSeconds() {
        val activity = open(2)
        assertTrue(NowCplActivity.fullEntrance)
        activity.findViewById<View>(R.id.tv_entrance).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CommonWebviewActivity::class.java.name, intent.component!!.className)
        // All extra values are joined into one string, so this passes only when whichever value
        // ends up last ends with "?tabid=2".
        assertTrue(intent.extras!!.run { keySet().joinToString { get(it).toString() } }.endsWith("?tabid=2"))
        // 6,000 ms passes the five-second fold named in the test.
        idle(6000)
        assertTrue(!NowCplActivity.fullEntrance)
    }

    @Test
    fun theOngoingTabListsTheServersRunningTasksAndAsksAFailedPageAgain() {
        // Starting task "p1" on the server first gives the ongoing list exactly one row.
        call<CpaStartBean> { CpaModel().cpaStart("p1", "", it) }
        val child = ongoing().childFragmentManager.fragments.filterIsInstance<GoingChildGameFragment>().single()
        TestServer.await { child.adapter!!.itemCount == 1 }
        idle()
        val row = child.requireView().findViewById<View>(R.id.refreshLayout).find(RecyclerView::class.java)!!.getChildAt(0)
        row.findViewById<View>(R.id.ll_rule_show).performClick()
        // Clicking the rule area of the first row sets its ruleState to 1.
        assertEquals(1, child.adapter!!.currentList[0].ruleState)
        // With the server stopped, load more must fail. The page rises to 2 at once, then drops
        // back to 1 after the failure.
        server.stop()
        loadMore(child.requireView())
        assertEquals(2, child.page)
        TestServer.await { child.page == 1 }
    }

    @Test
    fun theFastTabPagesTheDpaHistoryTenAtATime() {
        // Twelve rewards make a first page of 10 rows, and one load more adds the remaining 2.
        repeat(12) { server.state.reward("4", "快看小说", 80) }
        val going = ongoing()
        // The fourth child of the first RecyclerView found is clicked, and that opens the history
        // fragment.
        going.requireView().find(RecyclerView::class.java)!!.getChildAt(3).performClick()
        idle()
        val history = going.childFragmentManager.fragments.filterIsInstance<DpaTaskHistoryFragment>().single()
        val list = history.requireView().findViewById<RecyclerView>(R.id.rv_all_task)
        TestServer.await { list.adapter!!.itemCount == 10 }
        loadMore(history.requireView())
        TestServer.await { list.adapter!!.itemCount == 12 }
    }

    @Test
    fun anEmptyHistoryShowsTheEmptyViewWhoseButtonOpensTheSignTab() {
        val going = ongoing()
        // Here the history page is reached by setting the inner pager's item directly instead of
        // clicking.
        going.requireView().find(ViewPager2::class.java)!!.currentItem = 3
        idle()
        val history = going.childFragmentManager.fragments.filterIsInstance<DpaTaskHistoryFragment>().single()
        TestServer.await { history.requireView().findViewById<View>(R.id.fl_empty).visibility == View.VISIBLE }
        history.requireView().findViewById<View>(R.id.tv_empty).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun anUnknownMenuTypeAddsNeitherTitleNorPage() {
        // A menu of type "9" is inserted at the front. The expected page count leaves it out, and
        // titles must match pages.
        Constants.earnList.add(0, MainPageBean.QuickMenu("未知", "9", 0, 9, 0))
        val activity = open(2)
        assertEquals(Constants.earnList.size - 1, pages(activity))
        assertEquals(pages(activity), tabs(activity))
    }
}
