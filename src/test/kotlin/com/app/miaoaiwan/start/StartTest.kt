/*
 * Robolectric tests of the start path: the consent dialog on SplashActivity, where the splash
 * sends the user next, the hot-patch restart offer, login storing the token, replacing the home
 * tab and the double-back exit. Each test first calls TestServer.start with its own options, and
 * tearDown stops it after every test. The delegated properties consent, token and userId read and
 * write preferences under Constants.PRIVATE_DIALOG, "pref_token" and Constants.USER_ID, so a test
 * can preset consent or check what login stored. started() takes intents off the application's
 * started-activity queue, so each intent can be read only once.
 */
package com.app.miaoaiwan.start

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.TextView
import cn.woochen.common_config.util.ConfigPref
import cn.woochen.common_config.util.UserPref
import com.app.miaoaiwan.MainActivity
import com.app.miaoaiwan.R
import com.app.miaoaiwan.TestServer
import com.app.miaoaiwan.common.activity.LoginActivity
import com.app.miaoaiwan.common.activity.SplashActivity
import com.app.miaoaiwan.home.NewTabHomeFragment
import com.app.miaoaiwan.tinker.TinkerResultService
import com.app.miaoaiwan.util.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import com.tencent.tinker.lib.service.PatchResult
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Tests that are not about the dialog set this to true before building SplashActivity, so the
     * splash opens without the consent dialog.
     */
    private var consent by ConfigPref(Constants.PRIVATE_DIALOG, false)
    private var token by UserPref("pref_token", "")
    private val userId by UserPref(Constants.USER_ID, "")

    /** the next activity started, passing over the launch ad that the first started screen brings */
    private fun started(): Intent? = generateSequence { shadowOf(app).nextStartedActivity }
        .firstOrNull { !it.component!!.className.endsWith("AdActivity") }

    /**
     * setup() takes the activity through create, start and resume, so the dialog must already be
     * showing. The looper is idled after the click so that finishing, activity starts and
     * preference writes have all run before the caller asserts.
     */
    private fun tapConsent(id: Int): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return splash
    }

    @After
    fun tearDown() = TestServer.stop()

    @Test
    fun firstStartShowsConsentAndDisagreeExits() {
        TestServer.start(login = false)
        // bt2 is the refusing button: the splash must be finishing and consent must still be
        // false.
        assertTrue(tapConsent(R.id.bt2).isFinishing)
        assertFalse(consent)
    }

    @Test
    fun agreeWithoutTokenOpensLogin() {
        TestServer.start(login = false)
        tapConsent(R.id.bt1)
        assertTrue(consent)
        assertEquals(LoginActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun storedTokenOpensMainStraightAway() {
        // The token passed in is a millisecond timestamp three days old: 3 * 24 * 3600 * 1000 =
        // 259,200,000 ms before now.
        TestServer.start(token = (System.currentTimeMillis() - 3 * 24 * 3600 * 1000L).toString())
        consent = true
        assertTrue(Robolectric.buildActivity(SplashActivity::class.java).setup().get().isFinishing)
        assertEquals(MainActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun aShownSplashAdCancelsTheFallbackAndItsEndOpensMain() {
        TestServer.start()
        consent = true
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // await keeps checking until the splash image is gone, and only then is the handler
        // inspected.
        TestServer.await { splash.findViewById<View>(R.id.iv_splash).visibility == View.GONE }
        // mHandler is private, so it is read by reflection. No pending message with what 1 is the
        // evidence that the fallback was cancelled.
        val handler = SplashActivity::class.java.getDeclaredField("mHandler").apply { isAccessible = true }.get(splash) as Handler
        assertFalse(handler.hasMessages(1))
        assertFalse(splash.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) // the splash stand-in's count-down
        assertEquals(MainActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun anInstalledPatchOffersTheRestartOnTheMainScreen() {
        TestServer.start()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        TestServer.await { Constants.mHotPatchBean?.isHotStart() == "1" }
        // A successful result whose raw patch path lies in the app's files directory.
        val result = PatchResult().apply { isSuccess = true; rawPatchFilePath = File(app.filesDir, "p.apk").path }
        // The service is only created, never started, and onPatchResult is called directly. Idling
        // afterwards lets anything it posted show the dialog.
        Robolectric.buildService(TinkerResultService::class.java).create().get().onPatchResult(result)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing && NewTabHomeFragment.hasDialog)
        assertEquals("修复已知问题\n重启后生效", dialog.findViewById<TextView>(R.id.content).text.toString())
        dialog.findViewById<View>(R.id.bt2).performClick() // 立即重启: the app starts again, with the patch
        assertEquals(SplashActivity::class.java.name, started()!!.component!!.className)
        // The restart must both launch SplashActivity again and kill the current process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun loginStoresTheServersTokenForSplash() {
        val server = TestServer.start(login = false)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.tv_login).performClick()
        var next: Intent? = null
        // The intent is kept in next because started() consumes the queue, so a second call would
        // return a later intent or null.
        TestServer.await { next = started(); next != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(server.state.isLogin(token))
        // The stored token must parse as a millisecond time less than 60,000 ms old, which proves
        // it was written during this test.
        assertTrue(System.currentTimeMillis() - token.toLong() < 60_000)
        assertEquals(server.state.userId, userId)
    }

    @Test
    fun startMinusOneReplacesTheHomeTab() {
        TestServer.start()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val home = main.supportFragmentManager.findFragmentByTag("main")
        MainActivity.start(main, -1)
        // The intent that MainActivity.start queued is delivered to this same activity as a new
        // intent, rather than building a second activity.
        controller.newIntent(started())
        shadowOf(Looper.getMainLooper()).idle()
        val now = main.supportFragmentManager.findFragmentByTag("main")!!
        assertNotSame(home, now)
        assertTrue(now.isAdded && !home!!.isAdded)
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        TestServer.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first back press only shows the tip_exit toast and leaves the activity running.
        main.onBackPressed()
        assertEquals(app.getString(R.string.tip_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
