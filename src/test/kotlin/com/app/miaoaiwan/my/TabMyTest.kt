package com.app.miaoaiwan.my

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import appserver.ApiServer
import com.app.miaoaiwan.R
import com.app.miaoaiwan.TestServer
import com.youth.banner.Banner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The "my" page: the user's data from the server, the header's taps, the menu and the banner. */
@RunWith(RobolectricTestRunner::class)
class TabMyTest {
    private lateinit var server: ApiServer
    private lateinit var activity: TabMyActivity

    @Before
    fun setUp() {
        server = TestServer.start()
        server.state.addMoney(1234)
        val controller = Robolectric.buildActivity(TabMyActivity::class.java).create()
        activity = controller.get()
        assertEquals(View.GONE, view<View>(R.id.refreshLayout).visibility)
        controller.start().resume().visible()
        TestServer.await { text(R.id.tv_nickname).isNotEmpty() }
    }

    @After
    fun tearDown() = server.stop()

    private fun <T : View> view(id: Int): T = activity.findViewById(id)!!
    private fun text(id: Int) = view<TextView>(id).text.toString()

    @Test
    fun theSkeletonGivesWayToTheUsersDataAndMenus() {
        assertEquals(View.VISIBLE, view<View>(R.id.refreshLayout).visibility)
        assertEquals("喵友10001", text(R.id.tv_nickname))
        assertEquals("我的ID:10001", text(R.id.tv_user_id))
        assertEquals("￥12.34", text(R.id.tv_balance))
        assertEquals("累计已赚12.34元", text(R.id.tv_today_earn))
        assertEquals("已加入红包财神1天", text(R.id.tv_income))
        val menu = view<RecyclerView>(R.id.rv_menu)
        assertEquals(5, menu.adapter!!.itemCount)
        assertEquals("帮助中心", menu.row(4).findViewById<TextView>(R.id.tv_title)!!.text)
    }

    @Test
    fun theHeaderOpensItsScreens() {
        val expected = mapOf(
            R.id.tv_withdraw to "WithdrawUseActivity", R.id.tv_today_earn to "MyAccountActivity",
            R.id.ll_balance to "MyAccountActivity", R.id.tv_my_set to "SettingActivity",
            R.id.iv_avator to "PersonInfoActivity", R.id.tv_nickname to "PersonInfoActivity",
            R.id.tv_user_id to "PersonInfoActivity", R.id.tv_test1 to "TestActivity"
        )
        for ((id, screen) in expected) {
            tap(view(id))
            assertEquals(screen, started().screen())
        }
        tap(view(R.id.tv_my_back))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aMenuOrBannerOpensItsJumpTypeWithItsLink() {
        val menu = view<RecyclerView>(R.id.rv_menu)
        tap(menu.row(0))
        assertEquals("ExtensionActivity", started().screen())
        tap(menu.row(4))
        val help = started()!!
        assertEquals("CommonNoTitleWebviewActivity", help.screen())
        assertEquals(server.baseUrl() + "h5/help.html", help.getStringExtra("url"))

        val pager = view<Banner<*, *>>(R.id.banner).viewPager2 as ViewPager2
        val list = pager.getChildAt(0) as RecyclerView
        tap(list.row(pager.currentItem))
        // the loop's first and last items repeat the other end
        val real = (pager.currentItem + 1) % 2
        assertEquals(listOf("ExtensionActivity", "LuckyDrawActivity")[real], started().screen())
    }
}
