package com.app.miaoaiwan

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.test.platform.app.InstrumentationRegistry
import appserver.ApiServer
import cn.woochen.common_config.base.BaseApplication
import cn.woochen.common_config.util.ConfigPref
import cn.woochen.common_config.util.UserPref
import com.app.miaoaiwan.common.config.http.DefaultRetrofitUtil
import com.app.miaoaiwan.common.config.http.factory.CustomizeGsonConverterFactory
import com.app.miaoaiwan.common.config.http.intercerpt.UrlInterceptor
import com.app.miaoaiwan.home.NewTabHomeFragment
import com.app.miaoaiwan.home.dialog.BaseDialogFragment
import com.app.miaoaiwan.util.Constants
import com.hjq.toast.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.atomic.AtomicInteger

/** Shared test setup: the server stand-in on a free loopback port, the app pointed at it, a user logged in. */
object TestServer {
    private var configured = false
    private var last: ApiServer? = null
    /** the application of the test that started last, and the screens that it created */
    private var testApp: Application? = null
    private val screens = mutableListOf<Activity>()
    /** requests between the app and a server, counted by an interceptor */
    private val inFlight = AtomicInteger()

    /** [token]: the login that the server and the app share from the moment the app can reach the server */
    fun start(login: Boolean = true, token: String = System.currentTimeMillis().toString()): ApiServer {
        last?.stop()
        val app = RuntimeEnvironment.getApplication()
        if (app !== testApp) endEarlierTest(app)
        BaseApplication.context = app
        UserPref.context = app
        ConfigPref.context = app
        ToastUtils.init(app)
        // statics outlive a test in Robolectric's shared class loader: each test starts as a fresh launch (Constants
        // as first loaded, no dialog up), with the app already in front (a screen opened from inside it brings no launch ad)
        NewTabHomeFragment.hasDialog = false
        AppApplication.activityCount = 1
        Constants.run {
            dispenseType = 0
            earnList.clear()
            finishedFirstSignIn = 0
            giveUpReasonBean = null
            giveUpSdkReasonBean = null
            giveUpCplReasonBean = null
            hallType = 0
            mHotPatchBean = null
            noRequest = false
            rookieActivity = false
            scrollBottom = false
        }
        (BaseDialogFragment::class.java.getDeclaredField("shownTags").apply { isAccessible = true }.get(null) as MutableSet<*>).clear()
        val server = object : ApiServer() {
            // the answers on their way arrive while the test that asked still runs, not in the next test's set-up
            override fun stop() {
                super.stop()
                settle()
            }
        }.start(0)
        last = server
        if (login) {
            var stored by UserPref("pref_token", "")
            server.state.token = token
            stored = token
        }
        System.setProperty("app.baseUrl", server.baseUrl())
        val retrofit = DefaultRetrofitUtil.instance
        if (!configured) {
            // as AppApplication.initRetrofit sets it up, and counting the requests on their way
            retrofit.interceptor(UrlInterceptor())
                .interceptor { chain -> inFlight.incrementAndGet(); try { chain.proceed(chain.request()) } finally { inFlight.decrementAndGet() } }
                .converterFactory(CustomizeGsonConverterFactory.create())
                .callAdapterFactory(RxJava2CallAdapterFactory.create())
            configured = true
        }
        retrofit.init(server.baseUrl())
        return server
    }

    /** Stops the server that started last (for tests that keep no server of their own). */
    fun stop() {
        last?.stop()
    }

    /**
     * The screens of earlier tests end as screens that the user left, so that no request of theirs reaches this test's
     * server and nothing of theirs shows in this test: the answers on their way have arrived (start stopped the last
     * server), then the screens stop (no live event reaches them) and leave the event bus, and what they showed or started is
     * forgotten. (Destroying them fails here: Robolectric has already dropped their receivers.)
     */
    private fun endEarlierTest(app: Application) {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        screens.forEach { screen ->
            val state = (screen as LifecycleOwner).lifecycle.currentState
            if (state.isAtLeast(Lifecycle.State.RESUMED)) instrumentation.callActivityOnPause(screen)
            if (state.isAtLeast(Lifecycle.State.STARTED)) instrumentation.callActivityOnStop(screen)
        }
        screens.clear()
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        settle()
        ShadowDialog.reset()
        ShadowToast.reset()
        shadowOf(app).clearNextStartedActivities()
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { screens += activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) { screens -= activity }
        })
        testApp = app
    }

    /** Runs the main looper until no request has been on its way for three turns, for up to 5 s. */
    fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 5000
        var quiet = 0
        while (quiet < 3 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            val busy = inFlight.get() > 0
            runCatching { looper.idle() }
            quiet = if (busy) 0 else quiet + 1
        }
    }

    /** Runs the main looper until [done] holds (requests answer on other threads), failing after 5 s. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
