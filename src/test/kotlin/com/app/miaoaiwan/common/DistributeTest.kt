/*
 * Drives the home screen's task-distribution flow against TestServer: opening the home tab,
 * tapping earn, swapping or giving up a task, and DistributeView's handling of each failure code.
 * setUp grants phone-state, storage and installed-apps permissions before each test. tearDown
 * closes home activities before stopping the server. The helpers call, passTask, startHome and
 * homeTab let tests act on the server directly or open the home screen, and CpaModel claims tasks
 * outside the UI.
 */
package com.app.miaoaiwan.common

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import appserver.ApiServer
import com.app.miaoaiwan.MainActivity
import com.app.miaoaiwan.R
import com.app.miaoaiwan.TestServer
import com.app.miaoaiwan.common.widget.DistributeView
import com.app.miaoaiwan.common.widget.LuckDialogView
import com.app.miaoaiwan.cpa.call
import com.app.miaoaiwan.cpa.passTask
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.home.NewTabHomeFragment
import com.app.miaoaiwan.home.closeHomes
import com.app.miaoaiwan.home.homeTab
import com.app.miaoaiwan.home.startHome
import com.app.miaoaiwan.util.Constants
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DistributeTest {
    private lateinit var server: ApiServer
    private val model = CpaModel()

    @Before
    fun setUp() {
        server = TestServer.start()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            "com.android.permission.GET_INSTALLED_APPS")
    }

    @After
    fun tearDown() {
        closeHomes()
        server.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A tap a second after the last one (single-click buttons drop quicker repeats). */
    private fun tap(view: View) {
        // Advancing one second first makes sure the click is not dropped as a repeat of the
        // previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        idle()
    }

    /** Opens the home tab and taps "earn", as the user asks for a task; answers the distribution dialog's view. */
    private fun earn(): Pair<MainActivity, View> {
        val activity = startHome()
        // Earn is tapped only after giveUpReasonBean has loaded, because the give-up flow later
        // reads those reasons.
        TestServer.await { Constants.giveUpReasonBean != null }
        activity.findViewById<View>(R.id.tv_to_earn).performClick()
        var dialog: DialogFragment? = null
        // The dialog is looked up by its tag on every poll, and the wait lasts until the task name
        // is filled, not just until the dialog exists.
        TestServer.await {
            dialog = activity.supportFragmentManager.findFragmentByTag("distribute_dialog") as DialogFragment?
            dialog?.view?.findViewById<TextView>(R.id.tv_task_name)?.text?.isNotEmpty() == true
        }
        return activity to dialog!!.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun earnShowsATaskAndSwapShowsAnother() {
        val (_, dialog) = earn()
        assertEquals("喵喵消消乐", dialog.text(R.id.tv_task_name))
        // With no task in progress, the change button offers a swap.
        assertEquals("换个任务", dialog.text(R.id.tv_change))
        dialog.findViewById<View>(R.id.tv_change).performClick()
        TestServer.await { dialog.text(R.id.tv_task_name) != "喵喵消消乐" }
    }

    @Test
    fun giveUpNeedsAReasonOfFiveCharactersAndFreesTheTask() {
        // Claiming p1 first makes earn show a task in progress, so the change button turns into
        // give-up.
        val id = call { model.cpaStart("p1", "", it) }.data!!.taskRecordId
        val (_, dialog) = earn()
        assertEquals("放弃任务", dialog.text(R.id.tv_change))
        dialog.findViewById<View>(R.id.tv_change).performClick()
        idle()
        val giveUp = ShadowDialog.getLatestDialog()
        val confirm = giveUp.findViewById<View>(R.id.bt_operate1)
        // Confirming with no reason chosen is refused with a toast asking for one.
        tap(confirm)
        assertEquals("请选择放弃原因", ShadowToast.getTextOfLatestToast())
        val reasons = giveUp.findViewById<RecyclerView>(R.id.rv_cause)
        val last = reasons.adapter!!.itemCount - 1
        // Scrolling first makes the RecyclerView create the holder for the last reason, so it can
        // be clicked.
        reasons.scrollToPosition(last)
        idle()
        reasons.findViewHolderForAdapterPosition(last)!!.itemView.performClick()
        // Three characters padded with two spaces give a length of 5, which is still refused with
        // the five-character toast.
        giveUp.findViewById<EditText>(com.app.hbcsplus.R.id.et_content).setText(" 太难了 ")
        tap(confirm)
        assertEquals("请填写5个字以上的放弃理由", ShadowToast.getTextOfLatestToast())
        // Seven characters pass, so the task is given up.
        giveUp.findViewById<EditText>(com.app.hbcsplus.R.id.et_content).setText("步骤太多做不完")
        tap(confirm)
        // Freeing the task turns the button back to swap and closes the give-up dialog; a new
        // cpaStart then gets a different record id.
        TestServer.await { dialog.text(R.id.tv_change) == "换个任务" }
        assertFalse(giveUp.isShowing)
        assertTrue(call { model.cpaStart("p1", "", it) }.data!!.taskRecordId != id)
    }

    @Test
    fun eachFailureCodeTakesItsBranch() {
        val activity = startHome()
        idle()
        val home = activity.homeTab()
        // every task handed out and finished: the server answers 806, the home tab opens its task panel
        listOf("p1", "p2", "p3").forEach { passTask(it) }
        // close is set to true first, so the await proves that toDistribute's 806 path cleared it
        // by opening the task panel.
        home.close = true
        DistributeView(activity).toDistribute()
        TestServer.await { !home.close }

        val view = DistributeView(activity)
        // 801 shows a dialog titled with sign_pop_title.
        view.cpaDistributeFail(801, "")
        assertEquals(activity.getString(R.string.sign_pop_title), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.title).text)
        // 803 reads its JSON message: baseRewardMoney becomes the "原1.5元" remark, and with isForce
        // "1" the close icon is GONE.
        view.cpaDistributeFail(803, "{\"baseRewardMoney\":\"1.5\",\"afterExpandMoney\":\"3\",\"isForce\":\"1\"}")
        val extend = ShadowDialog.getLatestDialog()
        assertEquals("原1.5元", extend.findViewById<TextView>(R.id.tv_inner_remark).text.toString())
        assertEquals(View.GONE, extend.findViewById<View>(com.app.hbcsplus.R.id.iv_close).visibility)
        NewTabHomeFragment.hasDialog = true
        // 802 clears hasDialog and starts MainActivity again.
        view.cpaDistributeFail(802, "")
        assertFalse(NewTabHomeFragment.hasDialog)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        NewTabHomeFragment.hasDialog = true
        // Any other code, such as 500, only clears hasDialog.
        view.cpaDistributeFail(500, "")
        assertFalse(NewTabHomeFragment.hasDialog)
    }

    @Test
    fun viewsBuiltForAFragmentNotYetAttachedShowTheirDialogsOnceItIs() {
        val activity = startHome()
        TestServer.await { Constants.giveUpReasonBean != null }
        val fragment = Fragment()
        // Both views are built before the fragment is attached, and they are used only after
        // commitNow; each dialog appears once the fragment is in place.
        val distribute = DistributeView(fragment)
        val luck = LuckDialogView(fragment)
        activity.supportFragmentManager.beginTransaction().add(fragment, "late").commitNow()
        distribute.toDistribute()
        TestServer.await { activity.supportFragmentManager.findFragmentByTag("distribute_dialog") != null }
        luck.toCarveUp()
        TestServer.await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ll_operate) != null }
    }
}
