/*
 * Robolectric tests that drive LuckyDrawActivity against the ApiServer from TestServer. Each test
 * seeds the server's state through MyRoutes (done tasks, watched videos, base task count, the
 * day), then opens the screen and checks its views, toasts, dialogs and started screens. setUp
 * gives every test a fresh server with a logged-in user, and tearDown stops that server again.
 */
package com.app.miaoaiwan.my

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.ApiServer
import appserver.MyRoutes
import com.app.miaoaiwan.R
import com.app.miaoaiwan.TestServer
import com.app.miaoaiwan.common.ad.AdPlatformFactory
import com.app.miaoaiwan.my.activity.LuckyDrawActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The lucky draw: stage, tasks and tickets from the server, earning and claiming tickets and shares. */
@RunWith(RobolectricTestRunner::class)
class LuckyDrawTest {
    private lateinit var server: ApiServer
    private lateinit var activity: LuckyDrawActivity

    @Before
    fun setUp() {
        server = TestServer.start()
    }

    @After
    fun tearDown() = server.stop()

    private fun open() {
        activity = Robolectric.buildActivity(LuckyDrawActivity::class.java).setup().get()
        // Answers come on other threads, so the screen counts as loaded only once the task count
        // has text such as "(1/3)".
        TestServer.await { text(R.id.tv_task_count).isNotEmpty() }
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)!!
    private fun text(id: Int) = view<TextView>(id).text.toString()
    /**
     * One title per row of the task list; the rows of tasks not yet done have an empty title, e.g.
     * ["任务0", "", ""].
     */
    private fun tasks() = view<RecyclerView>(R.id.rv_lucky_task).let { list ->
        (0 until list.adapter!!.itemCount).map { list.row(it).findViewById<TextView>(R.id.tv_title)!!.text.toString() }
    }
    /**
     * Done tasks are named "任务0" up to "任务{n-1}", the titles that tasks() reads back.
     */
    private fun tasksDone(n: Int) = repeat(n) { MyRoutes.taskDone(server.state, "任务$it", "") }
    /**
     * Three watched videos per ticket; tickets(1) gives the video count "(3/3)" and one row in the
     * ticket list.
     */
    private fun tickets(n: Int) = repeat(3 * n) { MyRoutes.videoWatched(server.state) }

    @Test
    fun theStageShowsTasksTicketsAndRulesFromTheServer() {
        tasksDone(1)
        tickets(1)
        open()
        assertEquals("(1/3)", text(R.id.tv_task_count))
        assertEquals(listOf("任务0", "", ""), tasks())
        assertEquals("去完成任务", text(R.id.tv_earn))
        assertEquals("(3/3)", text(R.id.tv_video_count))
        assertEquals("1", text(R.id.tv_current_stage))
        assertEquals(1, view<RecyclerView>(R.id.rv_tickets).adapter!!.itemCount)
        assertEquals(2, view<RecyclerView>(R.id.rv_rule).adapter!!.itemCount)
    }

    @Test
    fun theTaskListFollowsFinishedNumAndBaseTaskNum() {
        // A base task number of 5 gives five rows, two of them filled by the done tasks.
        MyRoutes.ticketTasks(server.state, 5)
        tasksDone(2)
        open()
        assertEquals("(2/5)", text(R.id.tv_task_count))
        assertEquals(listOf("任务0", "任务1", "", "", ""), tasks())
    }

    @Test
    fun earnTicketClaimsWhenEnoughTasksAreDoneElseOpensTheTasks() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, "com.android.permission.GET_INSTALLED_APPS")
        tasksDone(2)
        open()
        // With 2 of 3 tasks done, tapping earn opens MainActivity instead of claiming a ticket.
        tap(view(R.id.tv_earn))
        val tasks = started()!!
        assertEquals("MainActivity", tasks.screen())
        assertEquals(10, tasks.getIntExtra("index", 0))
        tasksDone(1)
        // The screen does not see the new done task until it reloads.
        activity.requestData()
        TestServer.await { text(R.id.tv_task_count) == "(3/3)" }
        tap(view(R.id.tv_earn))
        TestServer.await { text(R.id.tv_current_stage) == "1" }
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast())
        // The claim uses up the three tasks, so the count goes back to "(0/3)", and no other
        // screen is started.
        assertEquals("(0/3)", text(R.id.tv_task_count))
        assertNull(started())
    }

    @Test
    fun theVideoTilePlaysARewardVideoAndShowsItsResult() {
        AdPlatformFactory.init(RuntimeEnvironment.getApplication())
        open()
        tap(view(R.id.fl_video))
        // The reward video shows as an extra child of the content view; the test then runs the
        // looper 5 s ahead before tapping it.
        TestServer.await { activity.findViewById<ViewGroup>(android.R.id.content)!!.childCount > 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        tap((content.getChildAt(content.childCount - 1) as ViewGroup).getChildAt(1))
        TestServer.await { dialog()?.findViewById<View>(R.id.tv_subtitle) != null }
        // One watched video of three leaves two more to go, and the count shows "(1/3)" once the
        // result dialog is closed.
        assertEquals("再看2个视频得1张财神券", dialog()!!.text(R.id.tv_subtitle))
        tap(dialog()!!.findViewById(R.id.bt_operate))
        TestServer.await { text(R.id.tv_video_count) == "(1/3)" }
    }

    @Test
    fun thePreviousStagesShareIsShownAndClaimedOnce() {
        tickets(1)
        // Moving the server's day forward ends the stage that holds the ticket, so the screen
        // offers its share when it opens.
        server.state.today = server.state.today.plusDays(1)
        open()
        val result = dialog()!!
        assertEquals("1.00", result.text(R.id.tv_result_reward))
        assertEquals("共1000人参与", result.text(R.id.tv_join_count))
        tap(result.findViewById(R.id.bt_operate))
        // The claim replaces the share dialog with a result dialog that has no join count; the
        // balance of 100 matches the 1.00 shown.
        TestServer.await { dialog()?.findViewById<View>(R.id.tv_join_count) == null && dialog() != null }
        assertEquals("1.00", dialog()!!.text(R.id.tv_result_reward))
        assertEquals(100L, server.state.balance)
        tap(dialog()!!.findViewById(R.id.bt_operate))
        TestServer.await { dialog() == null }
    }

    @Test
    fun allRecordsOpenWithFiveTicketsAndBackCloses() {
        tickets(3)
        MyRoutes.ticketTasks(server.state, 1)
        tasksDone(2)
        open()
        // Three tickets start at stage 3; with one task per ticket and two tasks done, two taps
        // claim stages 4 and 5.
        for (n in 4..5) {
            tap(view(R.id.tv_earn))
            TestServer.await { text(R.id.tv_current_stage) == "$n" }
        }
        assertEquals(View.VISIBLE, view<View>(R.id.tv_record_all).visibility)
        // With five tickets, the list keeps four rows and the link to all records shows.
        assertEquals(4, view<RecyclerView>(R.id.rv_tickets).adapter!!.itemCount)
        tap(view(R.id.tv_record_all))
        assertEquals("AllLuckActivity", started().screen())
        tap(view(R.id.iv_back))
        assertTrue(activity.isFinishing)
    }
}
