/*
 * Checks the home tab's task pop flow against TestServer: a passed task's result pop claiming its
 * reward, the NewTabHomeFragment.hasDialog guard that keeps a second pop from showing, and the
 * channel pop's row claim. Tests set server state, start the home with startHome and then wait on
 * the server's balance, shown dialogs or fragment tags rather than on fixed delays. tearDown
 * destroys the started homes before it stops the server.
 */
package com.app.miaoaiwan.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.ApiServer
import com.app.miaoaiwan.MainActivity
import com.app.miaoaiwan.R
import com.app.miaoaiwan.TestServer
import com.app.miaoaiwan.cpa.activity.CpaCommitSucActivity
import com.app.miaoaiwan.cpa.passTask
import com.app.miaoaiwan.home.bean.TaskPopupBean
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.home.dialog.NewPopDialogFragment
import com.app.miaoaiwan.home.dialog.receive.ReceivePopDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomePopTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = TestServer.start()
    }

    @After
    fun tearDown() {
        closeHomes()
        server.stop()
    }

    /**
     * Runs only the tasks already due on the main looper; it does not move the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun home() = startHome()

    @Test
    fun taskResultPopConfirmClaimsTheRewardAndOpensTheResult() {
        // A passed but unclaimed task makes the result pop the first one the home shows.
        passTask("p1")
        val activity = home()
        TestServer.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(NewTabHomeFragment.hasDialog)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("喵喵消消乐审核通过", dialog.findViewById<TextView>(com.app.hbcsplus.R.id.tv_title).text.toString())
        dialog.findViewById<View>(com.app.hbcsplus.R.id.tv_confirm).performClick()
        // The confirm click claims the reward; the server's balance reaches 150 once it has paid.
        TestServer.await { server.state.balance == 150L }
        // peek leaves the queue as it is, so a retry of the await does not consume the intent it
        // is looking for.
        TestServer.await { shadowOf(activity).peekNextStartedActivity()?.component?.className == CpaCommitSucActivity::class.java.name }
        assertFalse(NewTabHomeFragment.hasDialog)
        TestServer.settle() // the dismissal's closePop has its answer
        // The latest toast must differ from the error text shown for a close request.
        assertNotEquals("弹窗不存在", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun noPopWhileAnotherDialogShowsAndEveryDismissClearsTheFlag() {
        val activity = home()
        TestServer.await { NewTabHomeFragment.hasDialog }
        // Counted while the first pop's flag is set.
        val shown = ShadowDialog.getShownDialogs().size
        val pop = TaskPopupBean(popType = "7", extendData = TaskPopupBean.ExtendData(title = "新人提现"))
        activity.homeTab().taskPopupSuc(pop)
        // With the flag set, taskPopupSuc shows nothing, so the count of shown dialogs stays the
        // same.
        assertEquals(shown, ShadowDialog.getShownDialogs().size)

        // Cleared by hand so that each type below can show.
        NewTabHomeFragment.hasDialog = false
        // Each of these pop types must set the flag when shown and clear it on any dismiss.
        for (type in listOf("2", "4", "6", "7", "12")) {
            activity.homeTab().taskPopupSuc(pop.copy(popType = type))
            assertTrue(type, NewTabHomeFragment.hasDialog)
            // Dismissed directly rather than through a button; idle then runs the dismissal that
            // clears the flag.
            ShadowDialog.getLatestDialog().dismiss()
            idle()
            assertFalse(type, NewTabHomeFragment.hasDialog)
        }
    }

    @Test
    fun channelPopRowClaimPaysAndShowsTheResult() {
        val activity = home()
        TestServer.await { activity.supportFragmentManager.findFragmentByTag(NewPopDialogFragment::class.java.name) != null }
        val pop = activity.supportFragmentManager.findFragmentByTag(NewPopDialogFragment::class.java.name)!!
        val rows = pop.requireView().findViewById<RecyclerView>(R.id.rv_last_task)
        // The rows come from the server after the pop has been added.
        TestServer.await { (rows.adapter?.itemCount ?: 0) > 0 }
        // the call the first row's claim button makes (ItemPopTopSignLastBinding)
        (pop as NewPopDialogFragment).clickProxy.receive(0)
        // Claiming row 0 pays 30 on the server; the receive pop then appears under its class-name
        // tag.
        TestServer.await { server.state.balance == 30L }
        TestServer.await { activity.supportFragmentManager.findFragmentByTag(ReceivePopDialogFragment::class.java.name) != null }
    }
}
