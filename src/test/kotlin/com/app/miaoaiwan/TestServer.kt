package com.app.miaoaiwan

import android.os.Looper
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
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/** Shared test setup: the server stand-in on a free loopback port, the app pointed at it, a user logged in. */
object TestServer {
    private var configured = false

    fun start(login: Boolean = true): ApiServer {
        val app = RuntimeEnvironment.getApplication()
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
        val server = ApiServer().start(0)
        System.setProperty("app.baseUrl", server.baseUrl())
        val retrofit = DefaultRetrofitUtil.instance
        if (!configured) {
            // as AppApplication.initRetrofit sets it up
            retrofit.interceptor(UrlInterceptor())
                .converterFactory(CustomizeGsonConverterFactory.create())
                .callAdapterFactory(RxJava2CallAdapterFactory.create())
            configured = true
        }
        retrofit.init(server.baseUrl())
        if (login) {
            var token by UserPref("pref_token", "")
            token = server.state.login()
        }
        return server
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
