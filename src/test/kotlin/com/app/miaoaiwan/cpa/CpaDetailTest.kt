/*
 * Drives the CPA and DPA task detail screens end to end under Robolectric against the test server.
 * Each screen is opened through ThirdGameUtil.jumpToSdk from a bare host activity and then built
 * from the intent that call recorded. Taps on TaskOperateView and faked package install or removal
 * broadcasts move the task forward, and the server's view of the task is read back through
 * CpaModel.cpaDetail. The main looper is idled after each broadcast so the screen's receivers have
 * run before anything is asserted.
 */
package com.app.miaoaiwan.cpa

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import appserver.ApiServer
import com.app.miaoaiwan.R
import com.app.miaoaiwan.TestServer
import com.app.miaoaiwan.common.activity.CommonTitleWebviewActivity
import com.app.miaoaiwan.common.widget.TaskOperateView
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.cpa.bean.CpaStartBean
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.dpa.DpaDetailActivity
import com.app.miaoaiwan.sign.bean.SignNewRewardBean
import com.app.miaoaiwan.sign.mvp.SignModel
import com.app.miaoaiwan.third_game.initLoadSir
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.ThirdGameUtil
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CpaDetailTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The package the tests install into and delete from the shadow package manager; every
     * broadcast names it.
     */
    private val pkg = "com.miao.xiaoxiao"

    @Before
    fun setUp() {
        server = TestServer.start()
        initLoadSir()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Runs main-looper work posted up to 600 ms ahead, which covers handlers delayed by a
     * broadcast.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /**
     * Asks the server for a task's current state and waits for the answer, independently of what
     * any screen shows.
     */
    private fun task(id: String) = call<CpaDetailBean> { CpaModel().cpaDetail(id, it) }.data!!.task

    private fun <T : AppCompatActivity> open(type: Class<T>, sdkType: String, id: String): T {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ThirdGameUtil.jumpToSdk(host, sdkType, taskId = id, needCheckSign = false) // as a My-page menu passes it
        // jumpToSdk only records the intent; building from nextStartedActivity makes the screen it
        // targeted.
        return Robolectric.buildActivity(type, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** the detail once it shows the server's task */
    private fun CpaDetailActivity.loaded() = also { TestServer.await { findViewById<RecyclerView>(R.id.rv_steps).adapter != null } }

    /**
     * sdkType "1" routes jumpToSdk to CpaDetailActivity, which the cast in open also assumes.
     */
    private fun openCpa(taskId: String = "101") = open(CpaDetailActivity::class.java, "1", taskId).loaded()

    /** The detail of the first task that [from]'s recommendations offer, opened by a tap on its row after the day's sign-in. */
    private fun openRecommended(from: CpaDetailActivity): CpaDetailActivity {
        call<SignNewRewardBean> { SignModel().signNewReward(it) }
        val rows = from.findViewById<RecyclerView>(R.id.rv_recommend)
        TestServer.await { rows.adapter?.itemCount == 2 }
        // Measuring and laying out the list makes RecyclerView create its child views; without
        // this, getChildAt(0) has nothing to click.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        rows.getChildAt(0).performClick()
        TestServer.await { shadowOf(app).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(CpaDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get().loaded()
    }

    private fun broadcast(action: String) {
        // On install the package is added before the broadcast so a receiver that looks it up
        // finds it; any other action deletes it first.
        if (action == Intent.ACTION_PACKAGE_ADDED) shadowOf(app.packageManager).installPackage(
            PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg } })
        else shadowOf(app.packageManager).deletePackage(pkg)
        // The intent's data is "package:" plus the name, the form the system uses for package
        // broadcasts.
        app.sendBroadcast(Intent(action, Uri.parse("package:$pkg")))
        idle()
    }

    @Test
    fun aTaskMovesFromStartThroughDownloadInstallAndOpenToItsReward() {
        // Opening task 102 and then its first recommendation gives task p1, whose detail shows two
        // steps.
        val activity = openRecommended(openCpa("102"))
        assertEquals("喵喵消消乐", activity.findViewById<TextView>(R.id.tv_app_name).text)
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rv_steps).adapter!!.itemCount)
        val operate = activity.findViewById<TaskOperateView>(R.id.taskOperateView)
        operate.taskBtn.performClick()
        TestServer.await { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(CommonTitleWebviewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The start tap opened the web page and moved the server's subStatus to 2.
        assertEquals(2, task("p1").subStatus)
        // Removing the entry means the wait below only passes once the screen writes 0 after the
        // server answers the install.
        CpaOperateUtil.appTimes.remove(pkg)
        broadcast(Intent.ACTION_PACKAGE_ADDED)
        // The install broadcast switches the button to COMMIT straight away; the server reaches
        // subStatus 3 only after its answer.
        assertEquals(TaskOperateView.State.COMMIT, operate.currentState)
        TestServer.await { CpaOperateUtil.appTimes[pkg] == 0 } // the screen has the server's answer to the install
        assertEquals(3, task("p1").subStatus)
        // The next tap reports the open step, which takes subStatus to 4.
        operate.taskBtn.performClick()
        TestServer.await { task("p1").subStatus == 4 }
        activity.findViewById<View>(R.id.tv_commit).performClick()
        TestServer.await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_more) != null }
        // Choosing tv_more in the result dialog sets Constants.scrollBottom and closes the detail,
        // with the record left as 待领取.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_more).performClick()
        assertTrue(Constants.scrollBottom)
        assertTrue(activity.isFinishing)
        assertEquals("待领取", task("p1").allRecord.single().statusName)
    }

    @Test
    fun aStepTheServerRefusesRunsNothingAndAnUninstallGoesBackToTheStart() {
        // With p2 already running, the detail's start for task 101 is refused: a toast names the
        // running app and no activity starts.
        call<CpaStartBean> { CpaModel().cpaStart("p2", "", it) }
        val activity = openCpa()
        activity.findViewById<TaskOperateView>(R.id.taskOperateView).taskBtn.performClick()
        TestServer.await { ShadowToast.getTextOfLatestToast()?.contains("星球大冒险") == true }
        assertEquals(null, shadowOf(app).nextStartedActivity)
        broadcast(Intent.ACTION_PACKAGE_ADDED)
        // An install followed by a removal puts the button back to IDEL, with isDwonloading true
        // and resultFilePath empty.
        broadcast(Intent.ACTION_PACKAGE_REMOVED)
        assertEquals(TaskOperateView.State.IDEL, activity.findViewById<TaskOperateView>(R.id.taskOperateView).currentState)
        assertTrue(activity.isDwonloading && activity.resultFilePath.isEmpty())
    }

    @Test
    fun turningDpaAutoActivationOffGivesTheRunningTaskUp() {
        call<CpaStartBean> { CpaModel().cpaStart("p3", "", it) }
        // sdkType "66" opens the DPA detail for task 103, which was started as p3 just above.
        val activity = open(DpaDetailActivity::class.java, "66", "103")
        TestServer.await { activity.mData != null }
        activity.findViewById<View>(R.id.tv_right).performClick()
        // The third item of the tv_right menu turns auto activation off; the screen closes, shows
        // a toast and the server marks the record status -1.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_item3).performClick()
        TestServer.await { activity.isFinishing }
        assertEquals("已关闭自动激活", ShadowToast.getTextOfLatestToast())
        assertEquals(-1, task("103").allRecord.single().status)
    }
}
