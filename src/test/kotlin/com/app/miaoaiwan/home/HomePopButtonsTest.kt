/*
 * Drives MainActivity's home tab under Robolectric against the TestServer API and checks what each
 * home pop-up's buttons do: which screen they start, whether NewTabHomeFragment.hasDialog is
 * cleared afterwards, and which pop the server offers next. Each test first shapes server state
 * through the models' call helper or server.state, for example a sign, rewarded tasks, an image
 * pop or a later day. It then starts the home with startHome and finds the dialog it wants by a
 * view id that only that dialog carries. setUp starts the server and clears
 * Constants.rookieActivity before any home is started. tearDown destroys the started homes before
 * it stops the server.
 */
package com.app.miaoaiwan.home

import android.Manifest
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import appserver.ApiServer
import com.app.hbcsplus.R.id.iv_close
import com.app.hbcsplus.R.id.tv_confirm
import com.app.miaoaiwan.MainActivity
import com.app.miaoaiwan.R
import com.app.miaoaiwan.TestServer
import com.app.miaoaiwan.common.widget.DistributeView
import com.app.miaoaiwan.cpa.CpaDetailActivity
import com.app.miaoaiwan.cpa.call
import com.app.miaoaiwan.cpa.passTask
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.home.bean.TaskPopupBean
import com.app.miaoaiwan.home.dialog.NewPopDialogFragment
import com.app.miaoaiwan.home.dialog.tip.TipPopDialogFragment
import com.app.miaoaiwan.home.mvp.HomeModel
import com.app.miaoaiwan.my.activity.LuckyDrawActivity
import com.app.miaoaiwan.my.activity.MyRightsActivity
import com.app.miaoaiwan.permission.PermissionDialogFragment
import com.app.miaoaiwan.sign.bean.SignNewRewardBean
import com.app.miaoaiwan.sign.fragment.SignActivity
import com.app.miaoaiwan.sign.mvp.SignModel
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.ThirdGameUtil
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The home pop-ups' buttons, the carve-up, the tip, sign and permission dialogs, each from the main screen's start. */
@RunWith(RobolectricTestRunner::class)
class HomePopButtonsTest {
    /**
     * Assigned anew in setUp for each test; tests change its state directly, and tearDown stops
     * it.
     */
    private lateinit var server: ApiServer
    /**
     * One CpaModel, shared by every rewardTask call within a test.
     */
    private val model = CpaModel()
    /**
     * Granted up front by a test that needs the earn button to get past the permission check; the
     * permission dialog test grants the same list only after the dialog has asked.
     */
    private val permissions = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE, "com.android.permission.GET_INSTALLED_APPS")

    @Before
    fun setUp() {
        server = TestServer.start()
        // Constants fields outlive a single test, so this flag is reset before any home is
        // started.
        Constants.rookieActivity = false
    }

    @After
    fun tearDown() {
        // Homes are destroyed before the server stops, so their dialogs are gone and cannot block
        // the next test's copy.
        closeHomes()
        server.stop()
    }

    /**
     * A getter, so each use takes the shadow of the main looper afresh.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * Granted on the application's shadow, so the grant holds for every activity started later in
     * the same test.
     */
    private fun grant(vararg names: String) = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*names)

    /** A tap a second after the last one (single-click views drop quicker repeats). */
    private fun tap(view: View) {
        // Moving the clock one second first puts this click outside the repeat window of the
        // previous tap.
        looper.idleFor(Duration.ofSeconds(1))
        view.performClick()
        // Runs what the click posted, so an assertion right after sees its effect.
        looper.idle()
    }

    /** The latest showing dialog that has view [id] (the channel pop may open in between). */
    private fun dialogWith(id: Int): Dialog {
        var dialog: Dialog? = null
        TestServer.await {
            // Searches the shown dialogs from the newest back and skips dismissed ones, so a pop
            // on top of an older one is found by its own view.
            dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }
            dialog != null
        }
        return dialog!!
    }

    /**
     * Pops the next entry from the shadow's started-activity queue, so each call consumes one; it
     * gives null when nothing was started.
     */
    private fun MainActivity.started() = shadowOf(this).nextStartedActivity?.component?.className

    /**
     * Asks the server for the current task pop with the same call the home makes; the sign and
     * rookie tests expect type 21 once their own pop is closed.
     */
    private fun nextPop() = call<TaskPopupBean> { HomeModel().taskPopup(it) }.data?.popType

    /** Runs a task through its steps and claims its reward, as the task screens do. */
    private fun rewardTask(provideId: String) {
        // passTask runs the task through its steps and returns the record id that the reward claim
        // needs.
        val id = passTask(provideId)
        call { model.cpaShotReward(id, it) }
    }

    @Test
    fun signReminderPopGoesToTheSignPageAndIsClosedForToday() {
        // Signing today and then moving the server's day forward by one makes the reminder on the
        // next start count exactly one signed day in its title.
        call<SignNewRewardBean> { SignModel().signNewReward(it) }
        server.state.today = server.state.today.plusDays(1)
        // Granted before the start, so the reminder can go ahead without a permission prompt.
        grant(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val activity = startHome()
        val dialog = dialogWith(R.id.tv_no_more)
        assertEquals("已连续签到1天", dialog.findViewById<TextView>(com.app.hbcsplus.R.id.tv_title).text.toString())
        tap(dialog.findViewById(tv_confirm))
        TestServer.await { activity.started() == SignActivity::class.java.name }
        // The sign page has been started by now, so the dialog flag must already be clear.
        assertFalse(NewTabHomeFragment.hasDialog)
        // Waits for the server to stop offering the reminder: the next pop it reports is type 21.
        TestServer.await { nextPop() == "21" }
    }

    @Test
    fun rookiePopShowsItsGiftsAndOpensMyRightsOnce() {
        // One rewarded task gives the rookie pop a single gift row, which is checked below.
        rewardTask("p1")
        val activity = startHome()
        val dialog = dialogWith(R.id.bt_operate)
        // One gift row for the single rewarded task.
        assertEquals(1, dialog.findViewById<RecyclerView>(R.id.rv_current_reward).adapter!!.itemCount)
        tap(dialog.findViewById(R.id.bt_operate))
        assertEquals(MyRightsActivity::class.java.name, activity.started())
        assertFalse(NewTabHomeFragment.hasDialog)
        TestServer.await { nextPop() == "21" }
    }

    @Test
    fun carveUpPopOpensThePacketsOneByOne() {
        // Two rewarded tasks make the first pop the carve-up with its packets.
        rewardTask("p1")
        rewardTask("p3")
        startHome()
        val dialog = dialogWith(R.id.ll_operate)
        // The home keeps its dialog flag set while the carve-up shows.
        assertTrue(NewTabHomeFragment.hasDialog)
        val rows = dialog.findViewById<RecyclerView>(com.app.hbcsplus.R.id.rv_bag)
        // One tap opens the first packet and moves the selection on to the second row.
        tap(dialog.findViewById(R.id.ll_operate))
        assertEquals("已拆", rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_status).text)
        assertTrue(rows.findViewHolderForAdapterPosition(1)!!.itemView.isSelected)
        // Closed with a direct click; the assertion below needs both the dialog gone and the flag
        // cleared.
        dialog.findViewById<View>(iv_close).performClick()
        assertFalse(dialog.isShowing || NewTabHomeFragment.hasDialog)
    }

    @Test
    fun code804OpensTheCarveUpWhosePacketsComeWithTheNextTask() {
        // With every permission granted, tv_to_earn goes to the rookie distribute dialog and not
        // to the permission dialog.
        grant(*permissions)
        val activity = startHome()
        // Waits for the home's load to fill giveUpReasonBean before the distribute failure and the
        // earn tap.
        TestServer.await { Constants.giveUpReasonBean != null }
        // A distribute failure with code 804 and an empty message brings up the carve-up pop.
        DistributeView(activity).cpaDistributeFail(804, "")
        // The carve-up is closed at once; its packets are checked again on the rookie dialog that
        // the next task opens.
        dialogWith(R.id.ll_operate).findViewById<View>(iv_close).performClick()
        activity.findViewById<View>(R.id.tv_to_earn).performClick()
        var rookie: DialogFragment? = null
        TestServer.await {
            // The rookie dialog's task name is empty until the server has answered, so a filled
            // name marks its content as loaded.
            rookie = activity.supportFragmentManager.findFragmentByTag("distribute_dialog_rookie") as DialogFragment?
            rookie?.view?.findViewById<TextView>(R.id.tv_task_name)?.text?.isNotEmpty() == true
        }
        val view = rookie!!.requireView()
        // Three packets show in the bag after the 804 path.
        assertEquals(3, view.findViewById<RecyclerView>(com.app.hbcsplus.R.id.rv_bag).adapter!!.itemCount)
        tap(view.findViewById(R.id.tv_earn))
        // Earning from the rookie dialog starts the task detail, and the dialog flag is clear
        // afterwards.
        assertEquals(CpaDetailActivity::class.java.name, activity.started())
        assertFalse(NewTabHomeFragment.hasDialog)
    }

    @Test
    fun thirdAppImagePopOpensItsJumpTypeAndIsClosedOnTheServer() {
        // Queues an image pop of type 17 on the server; the test expects the tap to start
        // LuckyDrawActivity and the server's list to end up empty.
        server.state.imagePops.add("17")
        val activity = startHome()
        tap(dialogWith(R.id.iv_third_bg).findViewById(R.id.iv_third_bg))
        assertEquals(LuckyDrawActivity::class.java.name, activity.started())
        // An empty list shows that the server has taken the close request for that pop.
        TestServer.await { server.state.imagePops.isEmpty() }
    }

    @Test
    fun newSignSuccessStartsTomorrowsSignAndShowsItsResult() {
        val activity = startHome()
        // The first pop sets the flag; it is cleared by hand so that taskPopupSuc below is not
        // skipped as a second dialog.
        TestServer.await { NewTabHomeFragment.hasDialog }
        NewTabHomeFragment.hasDialog = false
        // Pop type 6 is fed straight to the fragment; its confirm button starts the next day's
        // sign.
        activity.homeTab().taskPopupSuc(TaskPopupBean("6", extendData = TaskPopupBean.ExtendData(title = "签到成功")))
        tap(ShadowDialog.getLatestDialog().findViewById(tv_confirm))
        val result = dialogWith(R.id.tv_inner_remark)
        // The result dialog shows the remark and reward amounts from the server's sign answer,
        // 1.00 and 2.00.
        assertEquals("原1.00元", result.findViewById<TextView>(R.id.tv_inner_remark).text.toString())
        assertEquals("2.00", result.findViewById<TextView>(com.app.hbcsplus.R.id.tv_reward).text.toString())
        tap(result.findViewById(iv_close))
        assertFalse(result.isShowing)
    }

    @Test
    fun tipOfALockedChannelRowClosesAndLeavesTheChannelPop() {
        val activity = startHome()
        val fm = activity.supportFragmentManager
        // The channel pop is added by its class-name tag once the server's pop data arrives.
        TestServer.await { fm.findFragmentByTag(NewPopDialogFragment::class.java.name) != null }
        val pop = fm.findFragmentByTag(NewPopDialogFragment::class.java.name) as NewPopDialogFragment
        // Waits for more than one row, so that position 1 exists for the call below.
        TestServer.await { (pop.requireView().findViewById<RecyclerView>(R.id.rv_last_task).adapter?.itemCount ?: 0) > 1 }
        // Calls the proxy the rows' buttons use, as a click on row 1 would.
        pop.clickProxy.receive(1)
        looper.idle()
        val tip = fm.findFragmentByTag(TipPopDialogFragment::class.java.name) as DialogFragment
        // Children 2 and 3 of the tip's root hold the message and the button text.
        val texts = (2..3).map { ((tip.requireView() as ViewGroup).getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("领取新人红包后解锁", "继续领取"), texts)
        (tip.requireView() as ViewGroup).getChildAt(3).performClick()
        looper.idle()
        // Only the tip's fragment goes; the channel pop stays added.
        assertNull(fm.findFragmentByTag(TipPopDialogFragment::class.java.name))
        assertTrue(pop.isAdded)
    }

    @Test
    fun checkSignShowsTheSignDialogUntilSignedThenRunsTheTask() {
        val activity = startHome()
        // A game SDK jump made before the day is signed shows the sign dialog instead of running
        // the task.
        ThirdGameUtil.jumpToSdk(activity, "1", "101", "p1")
        val dialog = dialogWith(R.id.ok)
        assertEquals(activity.getString(R.string.sign_pop_title), dialog.findViewById<TextView>(R.id.title).text)
        tap(dialog.findViewById(R.id.ok))
        assertEquals(SignActivity::class.java.name, activity.started())
        // Signing through the model lifts that check, so the same jump then starts the task
        // detail.
        call<SignNewRewardBean> { SignModel().signNewReward(it) }
        ThirdGameUtil.jumpToSdk(activity, "1", "101", "p1")
        TestServer.await { activity.started() == CpaDetailActivity::class.java.name }
    }

    @Test
    fun permissionDialogAsksForWhatIsMissingAndReportsTheDeviceOnce() {
        val activity = startHome()
        TestServer.await { Constants.giveUpReasonBean != null }
        // The earn tap with storage and phone permissions missing brings up the permission dialog.
        activity.findViewById<View>(R.id.tv_to_earn).performClick()
        // A second of looper time runs the work the tap scheduled before the dialog is looked up.
        looper.idleFor(Duration.ofSeconds(1))
        val dialog = activity.supportFragmentManager.findFragmentByTag(PermissionDialogFragment::class.java.name) as DialogFragment
        val root = dialog.requireView() as ViewGroup
        // storage and phone state are missing; the vendor's installed-apps permission is not defined here, so not needed
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), (1..3).map { root.getChildAt(it).visibility })
        (root.getChildAt(4) as ViewGroup).getChildAt(1).performClick()
        // Reads back the request the dialog's button made, so it can be answered with grants.
        val request = shadowOf(activity).lastRequestedPermission
        // Grants first and then reports every result as granted, since zeros in the IntArray equal
        // PERMISSION_GRANTED.
        grant(*permissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        // The device report follows the grant; exactly one is expected.
        TestServer.await { server.state.deviceReports.size == 1 }
        looper.idle() // the report can be in before the dismissal has run
        // Once granted, the dialog is removed and the home's flag is clear.
        assertNull(activity.supportFragmentManager.findFragmentByTag(PermissionDialogFragment::class.java.name))
        assertFalse(NewTabHomeFragment.hasDialog)
    }
}
