/*
 * Walks the channel pop's top row through a trial task on p1: the start from the row, a download
 * caught on its web page, the install broadcast, opening the app, the timed commit and the detail
 * screen. Steps the row does not drive in a test are reported ahead through CpaModel by
 * stepsBefore. Progress is read back from the server as the task's subStatus, which reads 1 after
 * the start, 2 once the download starts, 3 after the install and 4 after the open. home() starts
 * the home and waits until the pop's first row is bound; row() reads that row's binding again on
 * each call. Where a download would start, the FileDownloader service is made unbindable.
 */
package com.app.miaoaiwan.home

import android.app.Activity
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import appserver.ApiServer
import com.app.miaoaiwan.MainActivity
import com.app.miaoaiwan.R
import com.app.miaoaiwan.TestServer
import com.app.miaoaiwan.common.activity.CpaWebviewActivity
import com.app.miaoaiwan.cpa.CpaDetailActivity
import com.app.miaoaiwan.cpa.event.UrlDownloadEvent
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.cpa.call
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.databinding.ItemPopTopSignLastBinding
import com.app.miaoaiwan.home.dialog.NewPopDialogFragment
import com.app.miaoaiwan.home.dialog.old.PopKeepTaskAdapter
import com.app.miaoaiwan.home.dialog.old.PopKeepTaskView
import com.app.miaoaiwan.sign.bean.SignNewRewardBean
import com.app.miaoaiwan.sign.mvp.SignModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.liulishuo.filedownloader.services.FileDownloadService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The channel-welfare pop's top row runs its trial task: start, web download, install, open, commit (C J23-J25). */
@RunWith(RobolectricTestRunner::class)
class PopTaskStepsTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The package name p1's app is installed under; the install broadcast and the launched
     * component use it.
     */
    private val pkg = "com.miao.xiaoxiao"
    /**
     * The channel pop is found by its class-name tag.
     */
    private val tag = NewPopDialogFragment::class.java.name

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
     * Reads p1's detail from the server on each call, so it always gives the latest status.
     */
    private fun task() = call<CpaDetailBean> { CpaModel().cpaDetail("p1", it) }.data!!.task

    private fun subStatus() = task().subStatus

    /** Reports p1's first steps as the task screens would, up to [steps] of download and install. */
    private fun stepsBefore(steps: Int) {
        // steps = 0 only starts p1; 1 also reports the download; 2 reports download and install,
        // which is where the open test begins.
        val model = CpaModel()
        val id = call { model.cpaStart("p1", "9001", it) }.data!!.taskRecordId
        if (steps > 0) call<Any?> { model.cpaDownload(id, it) }
        if (steps > 1) call<Any?> { model.cpaInstall(id, it) }
    }

    /**
     * Set by home() and read by row() and by the assertions.
     */
    private lateinit var rows: RecyclerView

    /** The main screen, once its channel pop has bound its top row. */
    private fun home(): MainActivity {
        val home = startHome()
        TestServer.await { home.supportFragmentManager.findFragmentByTag(tag) != null }
        rows = home.supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById(R.id.rv_last_task)
        // A bound view holder at position 0 means the row exists for row() to read.
        TestServer.await { rows.findViewHolderForAdapterPosition(0) != null }
        return home
    }

    /** The top row as now shown (a changed row is drawn anew). */
    private fun row() = DataBindingUtil.getBinding<ItemPopTopSignLastBinding>(rows.findViewHolderForAdapterPosition(0)!!.itemView)!!

    private fun started(from: Activity, className: String): Intent {
        var found: Intent? = null
        TestServer.await {
            // Drains started intents until one names the class; those that do not match are
            // dropped, so a later search starts after them.
            found = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == className }
            found != null
        }
        return found!!
    }

    private fun install(withLauncher: Boolean = false) {
        // Registers the package with the package manager, so the app counts as installed.
        shadowOf(app.packageManager).installPackage(
            PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg } })
        val main = ComponentName(pkg, "$pkg.Main")
        // With the launcher, a MAIN/LAUNCHER activity exists that the row can open.
        if (withLauncher) shadowOf(app.packageManager).run {
            addActivityIfNotPresent(main)
            addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
    }

    @Test
    fun theRowStartsItsTaskAndTheDownloadCaughtOnItsWebPageStarts() {
        // FileDownloader's download service does not run here: the download stays pending
        shadowOf(app).declareComponentUnbindable(ComponentName(app, FileDownloadService.SeparateProcessService::class.java))
        val home = home()
        row().taskOperateView3.performClick()
        // The row's tap starts the web task page; the page is built from that intent so that its
        // web view exists.
        val page = Robolectric.buildActivity(CpaWebviewActivity::class.java, started(home, CpaWebviewActivity::class.java.name)).setup().get()
        assertEquals(1, subStatus())
        // Feeds a download to the page's web view listener as though a link had been followed.
        shadowOf(page.findViewById<WebView>(R.id.web_view)).downloadListener.onDownloadStart("https://download.example/p1.apk", "", "", "", 1)
        // The row's button text turns to its downloading label, and the server records subStatus
        // 2.
        TestServer.await { row().taskOperateView3.text.startsWith("下载中") }
        assertEquals(2, subStatus())
    }

    @Test
    fun installingTheRowsAppReportsTheInstall() {
        stepsBefore(1)
        home()
        install()
        // The package-added broadcast for the package leads the server to subStatus 3.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$pkg")))
        TestServer.await { subStatus() == 3 }
    }

    @Test
    fun anInstalledRowOpensItsAppReportsTheOpenCommitsAndItsDetailOpensTheTask() {
        stepsBefore(2)
        call<SignNewRewardBean> { SignModel().signNewReward(it) } // a task opens once the day is signed
        install(withLauncher = true)
        val home = home()
        // With the app installed and steps up to install reported, the button shows its open
        // label.
        assertEquals("去体验", row().taskOperateView3.text)
        row().taskOperateView3.performClick()
        // The tap starts the app's main activity inside the package.
        assertEquals(pkg, started(home, "$pkg.Main").component!!.packageName)
        // The row's own data must have the open's answer before the server is read.
        TestServer.await { (rows.adapter as PopKeepTaskAdapter).mDatas[0].subStatus == 4 } // the row has the server's answer to the open
        assertEquals(4, subStatus())
        // Ten seconds of looper time covers the trial, after which the row commits it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)) // the trial's time: the row commits it
        // There is a single record, and it must reach the expected status name.
        TestServer.await { task().allRecord.single().statusName == "待领取" }
        row().tvStatus.performClick()
        // The status click opens the detail with p1's bean as extra_data.
        assertEquals("p1", (started(home, CpaDetailActivity::class.java.name).getSerializableExtra("extra_data") as CpaDetailBean).task.provideId)
        // The pop is then removed from the fragment manager.
        TestServer.await { home.supportFragmentManager.findFragmentByTag(tag) == null }
    }

    @Test
    fun aClosedPopLetsGoOfTheScreenAndTakesNoMoreDownloads() {
        shadowOf(app).declareComponentUnbindable(ComponentName(app, FileDownloadService.SeparateProcessService::class.java))
        val home = home()
        val pop = home.supportFragmentManager.findFragmentByTag(tag) as NewPopDialogFragment
        val view = pop.requireView().findViewById<PopKeepTaskView>(R.id.popKeepTaskView)
        // Counted while the pop's view still observes the screen's lifecycle.
        val observers = (home.lifecycle as LifecycleRegistry).observerCount
        pop.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // Dismissing the pop removes exactly one observer from the screen's lifecycle.
        assertEquals(observers - 1, (home.lifecycle as LifecycleRegistry).observerCount)
        LiveEventBus.get(UrlDownloadEvent::class.java).post(UrlDownloadEvent("https://download.example/p1.apk", "location_red", 0))
        shadowOf(Looper.getMainLooper()).idle()
        // A download event posted after the close leaves row 0's downloadFlag unset.
        assertFalse(view.mSignLastAdapter.mDatas[0].downloadFlag)
    }
}
