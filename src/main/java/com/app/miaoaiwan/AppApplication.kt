/*
 * Bootstraps the app process as a Tinker application-like delegate. It installs MultiDex and
 * Tinker when the base context attaches. In onCreate it sets the shared static context, the
 * ViewModel store and the preferences for every process. Only in the main process does it then
 * configure networking, SDKs, the database, toasts and activity tracking, some of it on a
 * background thread. An activity-counting lifecycle callback opens AdActivity whenever the app
 * goes from no started activities to one.
 */
package com.app.miaoaiwan

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDex

import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.RequestCallback
import cn.woochen.common_config.base.BaseApplication
import cn.woochen.common_config.net.state.DefaultEmptyCallback
import cn.woochen.common_config.net.state.DefaultErrorCallback
import cn.woochen.common_config.net.state.DefaultLoadingCallback
import cn.woochen.common_config.net.state.DefaultLoadingHasContentCallback
import cn.woochen.common_config.util.AesUtils
import cn.woochen.common_config.util.ConfigPref
import cn.woochen.common_config.util.PackageUtil
import cn.woochen.common_config.util.UserPref

import com.app.miaoaiwan.common.activity.AdActivity
import com.app.miaoaiwan.common.activity.LoginActivity
import com.app.miaoaiwan.common.activity.SplashActivity
import com.app.miaoaiwan.common.config.callback.EmptyCallBack
import com.app.miaoaiwan.common.config.callback.ErrorCallback
import com.app.miaoaiwan.common.config.callback.LoadingCallBack
import com.app.miaoaiwan.common.config.callback.LoadingHasContentCallBack
import com.app.miaoaiwan.common.config.http.DefaultRetrofitUtil
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.config.http.factory.CustomizeGsonConverterFactory
import com.app.miaoaiwan.common.config.http.intercerpt.LogCheckInterceptor
import com.app.miaoaiwan.common.config.http.intercerpt.UrlInterceptor
import com.app.miaoaiwan.common.helper.SimpleActivityLifecycleCallbacks
import com.app.miaoaiwan.common.third.ThirdAccountHelper
import com.app.miaoaiwan.cpa.CpaDetailActivity
import com.app.miaoaiwan.tinker.TinkerManager
import com.app.miaoaiwan.util.ActivityUtil
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.calendar.CalendarUtil
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.hjq.toast.ToastUtils
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.liulishuo.filedownloader.FileDownloader
import com.pceggs.workwall.util.PceggsWallUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.tinker.entry.DefaultApplicationLike
import com.tencent.tinker.lib.tinker.Tinker
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.xianwan.sdklibrary.helper.XWAdSdk

import kotlin.concurrent.thread

import me.jessyan.autosize.AutoSizeConfig
import me.leolin.shortcutbadger.ShortcutBadger

import org.litepal.LitePal

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * The real Application is the application object that Tinker supplies, so every SDK call passes
 * that object rather than this delegate. This class also serves as an app-wide
 * ViewModelStoreOwner.
 */
class AppApplication(application: Application?, tinkerFlags: Int, tinkerLoadVerifyFlag: Boolean, applicationStartElapsedTime: Long, applicationStartMillisTime: Long, tinkerResultIntent: Intent?) : DefaultApplicationLike(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent), ViewModelStoreOwner {

    //Application 上下文. 单例模式
    companion object {
        /**
         * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var mContext: Application
        /**
         * Holds this delegate once onCreate has run, so other code can reach
         * getAppViewModelProvider statically.
         */
        lateinit var lifecycle: AppApplication

        const val TAG = "Tinker.SampleApplicationLike"
        /**
         * Counts started activities that have not yet stopped, and is shared by the lifecycle
         * callback in initServerAddress.
         */
        var activityCount = 0
    }

    override fun onBaseContextAttached(base: Context) {
        super.onBaseContextAttached(base)

        // MultiDex goes in before any Tinker setup, so classes outside the primary dex can be
        // loaded during patch installation.
        MultiDex.install(base)

        TinkerManager.setTinkerApplicationLike(this)
        TinkerManager.initFastCrashProtect()
        //should set before tinker is installed
        TinkerManager.setUpgradeRetryEnable(true)

        TinkerManager.installTinker(this)
        Tinker.with(application)
    }

    
    fun registerActivityLifecycleCallback(callbacks: Application.ActivityLifecycleCallbacks?) {
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    /**
     * Throws until onCreate has created the store, so no ViewModel can be obtained from this owner
     * earlier.
     */
    override fun getViewModelStore(): ViewModelStore {
        return mAppViewModelStore?:throw NullPointerException()
    }

    private var mAppViewModelStore: ViewModelStore? = null

    private var mFactory: ViewModelProvider.Factory? = null
    /**
     * The factory is built once and reused. Each call returns a new ViewModelProvider over the
     * same store, so a given ViewModel class resolves to one shared instance across the whole app.
     */
    fun getAppViewModelProvider(): ViewModelProvider {
        if (mFactory == null) {
            mFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        }
        return ViewModelProvider(this, mFactory!!)
    }

    override fun onCreate() {
        super.onCreate()

        // These statics are set before any other initialisation, because the helpers below and
        // BaseApplication users read them.
        lifecycle = this
        mAppViewModelStore = ViewModelStore()
        mContext = application
        BaseApplication.context = application

        //初始化load loadsir
        initLoadSir()
        // Runs outside the main-process check, so every process can use UserPref and ConfigPref.
        initSp()
        if (PackageUtil.isMainProcess(application)) {
            // This block runs concurrently with the main-thread setup below. Its work happens
            // about two seconds later, after the priority is lowered and the sleep ends, so
            // initConfig and initDownload finish first. Any SmartRefreshLayout built before
            // configRefresh runs gets the library's own defaults.
            thread {
                initConfig()
                //下载工具
                initDownload()
                //有些操作不满足在主线程运行 所以这里另起一个线程
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                //延迟初始化
                Thread.sleep(2000)
                //刷新加载
                configRefresh()

                // Calendar and JVerification setup also wait behind the two-second delay.
                CalendarUtil.init(application)
                //极光
                initJpush()
            }
            //第三方登录初始化
            initThirdAccount()
            //服务器地址与Activity生命周期监听
            initServerAddress()
            //retrofit初始化
            initRetrofit()
            //网络加密加密
            initEncrpt()
            //游戏初始化
            initGameSdk()
            //数据库框架
            LitePal.initialize(application)
            //toast框架
            ToastUtils.init(application)

            initOaid()
        }

    }

    /**
     * Both preference helpers need a Context before their first read or write.
     */
    fun initSp() {
        UserPref.context = application
        ConfigPref.context = application
    }


    private fun initJpush() {
        JVerificationInterface.setDebugMode(false)
        //极光一键登录
        JVerificationInterface.init(application, object : RequestCallback<String> {
            override fun onResult(code: Int, msg: String?) {
            }
        })
    }

    private fun initConfig() {
        val instance = AutoSizeConfig.getInstance()
        instance.isExcludeFontScale = true
    }


    private fun initDownload() {
        FileDownloader.setup(application)
    }

    /**
     * Registers the file provider authority as the package name plus ".fileprovider". It must
     * match the authority declared in the manifest.
     */
    private fun initGameSdk() {
        XWAdSdk.init(application, "YOUR_XW_APP_ID", "YOUR_XW_APP_SECRET")
        XWAdSdk.showLOG(UrlConstainer.SHOW_LOG)

        PceggsWallUtils.init(application)
        PceggsWallUtils.setAuthorities(application.packageName + ".fileprovider")
    }

    private fun initEncrpt() {
        // The key and IV set here are used by AesUtils for network payload encryption.
        AesUtils.getInstance().init("YOUR_AES_KEY", "YOUR_AES_IV")
    }


    private fun initThirdAccount() {
        ThirdAccountHelper.init(application)
    }

    /**
     * The final true argument is Bugly's debug flag.
     */
    private fun initCrash() {
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", true)
    }

    private fun initRetrofit() {
        // The cookie cache is kept in Constants so other code can inspect or clear the same
        // cookies that the cookie jar persists to SharedPreferences.
        Constants.cookieCache = SetCookieCache()
        val instance = DefaultRetrofitUtil.instance
        val util = instance
                .timeout(10L)
                .debugMode(UrlConstainer.SHOW_LOG)
                .proxy(UrlConstainer.canProxy)
                .interceptor(UrlInterceptor())
                .cookieJar(PersistentCookieJar(Constants.cookieCache,
                        SharedPrefsCookiePersistor(application)))
                .converterFactory(CustomizeGsonConverterFactory.create())
        // The RxJava2 adapter lets Retrofit service methods return Observable-style types.
        util.callAdapterFactory(RxJava2CallAdapterFactory.create())
        if (UrlConstainer.SHOW_LOG){
            // The logging network interceptor is added only when SHOW_LOG is true.
            instance.networkInterceptor(LogCheckInterceptor())
        }

        // init runs with the base URL after all the settings above have been applied.
        instance.init(UrlConstainer.appBaseUrl)
    }

    /** LoadSir 初始化  */
    fun initLoadSir() {
        // Each chain registers error, empty, loading and loading-with-content states, with
        // SuccessCallback as the initial state, then commits them as the global LoadSir
        // configuration.
        LoadSir.beginBuilder()
                .addCallback(DefaultErrorCallback())
                .addCallback(DefaultEmptyCallback())
                .addCallback(DefaultLoadingCallback())
                .addCallback(DefaultLoadingHasContentCallback())
                .setDefaultCallback(SuccessCallback::class.java)
                .commit()
        LoadSir.beginBuilder()
                .addCallback(ErrorCallback())
                .addCallback(EmptyCallBack())
                .addCallback(LoadingCallBack())
                .addCallback(LoadingHasContentCallBack())
                .setDefaultCallback(SuccessCallback::class.java)
                .commit()
    }

    /** 刷新的初始化  */
    private fun configRefresh() {
        // The leading spaces in each label shift the text within the header.
        ClassicsHeader.REFRESH_HEADER_PULLING = "          下拉可以刷新"
        ClassicsHeader.REFRESH_HEADER_RELEASE = "          释放立即刷新"
        ClassicsHeader.REFRESH_HEADER_FINISH = "          刷新完成"
        ClassicsHeader.REFRESH_HEADER_FAILED = "          刷新失败"
        ClassicsHeader.REFRESH_HEADER_SECONDARY = "          释放进入二楼"
        ClassicsHeader.REFRESH_HEADER_UPDATE = "          上次更新 M-d HH:mm"
        ClassicsHeader.REFRESH_HEADER_SECONDARY = "          'Last update' M-d HH:mm"
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "          加载中..."
        ClassicsHeader.REFRESH_HEADER_LOADING = "          加载中..."
        // Every SmartRefreshLayout without its own header or footer gets ClassicsHeader and
        // ClassicsFooter.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) })
        SmartRefreshLayout.setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) })
    }

    //清除小圆点
    private fun clearTip() {
        // Removes the launcher icon badge count.
        ShortcutBadger.removeCount(application)
    }


    //统计初始化
    private fun initPush() {
        UMConfigure.setLogEnabled(UrlConstainer.SHOW_LOG)
        // The empty last argument is the push secret passed to UMConfigure.init.
        UMConfigure.init(application, "YOUR_UMENG_APP_KEY", Constants.CHANNEL_NUMBER,
                UMConfigure.DEVICE_TYPE_PHONE, "")
        // AUTO mode has Umeng record page views by itself.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }

    /** 请求的地址  */
    private fun initServerAddress() {
        // Resolves the server address before the lifecycle callback is registered.
        UrlConstainer.getServerAddress()
        application.registerActivityLifecycleCallbacks(object : SimpleActivityLifecycleCallbacks() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                ActivityUtil.addActivity(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                super.onActivityDestroyed(activity)
                // The top-activity reference is cleared only when the destroyed activity is the
                // current top, so that a stale reference to a destroyed activity is not kept.
                if (activity == ActivityUtil.getTopActivity()) {
                    ActivityUtil.setTopActivity(null)
                }
                ActivityUtil.removeActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                // Example: on a cold start, SplashActivity starts with the count at 0, so no ad is
                // shown. Switching from A to B starts B (count 1 to 2) before A stops (2 to 1), so
                // again no ad. After the app has been in the background (count 0), returning to a
                // main activity shows AdActivity.
                if (activityCount == 0 && activity !is SplashActivity && activity !is LoginActivity && activity !is CpaDetailActivity) {
                    //app在首次启动 和 从后台到前台的时候 弹出广告
                    AdActivity.start(activity)
                }
                // A positive push count means a badge may be showing, so the badge is cleared and
                // the counter reset once any activity comes to the foreground.
                if (Constants.pushCount > 0) {
                    clearTip();
                    Constants.pushCount = 0
                }
                // The counter is incremented after the check, so the check sees the count from
                // before this activity started.
                activityCount++
                ActivityUtil.setTopActivity(activity)
            }

            override fun onActivityStopped(activity: Activity) {
                // Reaches 0 only when every started activity has stopped, meaning the app is in
                // the background.
                activityCount--
            }
        })
    }

    private fun initOaid() {
    }
}
