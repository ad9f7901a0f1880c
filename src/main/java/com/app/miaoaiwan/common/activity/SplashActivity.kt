/*
 * Runs the launch screen: it may show a splash video ad, then sends the user to login or the main
 * screen. The ad is tried only when privacy consent is stored and the saved token reads as a time
 * within the last two days. A delayed handler message acts as a fallback timeout, and ad dismissal
 * or failure calls enter directly. When an ad is shown, a StopEvent goes out on the EventBus,
 * comes back to this same activity and clears that timeout. enter starts the third-party SDKs and
 * navigates, or first shows a privacy dialog whose accept button stores consent and then follows
 * the same path.
 */
package com.app.miaoaiwan.common.activity

import android.content.Intent
import android.os.Build
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_config.util.ConfigPref
import cn.woochen.common_config.util.PackageUtil
import cn.woochen.common_config.util.UserPref
import cn.woochen.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.MainActivity
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.ad.AdPlatformFactory
import com.app.miaoaiwan.common.ad.server.AdType
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.config.http.StopEvent
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.helper.WeakHandler
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.util.ActivityUtil
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.getCurrentProcessName1
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SplashActivity : BaseMvpNoTitleActivity(), WeakHandler.IHandler {
    override fun setContentView(): Int = R.layout.activity_splash

    override fun back() {
    }


    private val MSG_GO_MAIN = 1
    private val MSG_ERROR = 1
    /**
     * Carries the delayed fallback message back to handleMsg. enter, the StopEvent subscriber and
     * onDestroy all clear its queue, so the fallback cannot fire after another path has already
     * moved on.
     */
    private var mHandler: WeakHandler? = WeakHandler(this)
    private var mHasLoaded = false
    /**
     * Serves two purposes: empty means not logged in for judgeIsFirstIn, and iniAd reads a
     * non-empty value as a millisecond timestamp.
     */
    private var mToken: String by UserPref("pref_token", "")
    private var isFirstIn: Boolean by ConfigPref(Constants.IS_FIRST_IN, true)
    private var hasShowPrivate: Boolean by ConfigPref(Constants.PRIVATE_DIALOG, false)
    /**
     * Ad load timeout in milliseconds; the fallback message is delayed by twice this, 10000 ms.
     */
    private val AD_TIME_OUT=5000
    override fun initContent() {
        //如果退到后台点开图标重新进来 finish
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            // Returning here keeps the finished instance from registering on EventBus or
            // requesting an ad.
            return
        }
        // Registration comes before iniAd so the StopEvent posted from adShowed is received.
        EventBus.getDefault().register(this)
         iniAd()
    }

    fun hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        try {
            if (Build.VERSION.SDK_INT in 12..18) { // lower api
                val v = this.window.decorView
                v.systemUiVisibility = View.GONE
            } else {
                // for new api versions.
                val decorView = window.decorView
                val uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
                decorView.systemUiVisibility = uiOptions
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (mHandler != null) {
            // Drops the pending timeout so handleMsg cannot call enter after the activity is
            // destroyed.
            mHandler!!.removeCallbacksAndMessages(null)
        }
    }

    private fun iniAd() {
        if (hasShowPrivate) {
            AdPlatformFactory.init(application)
            // Example: a token of 1,000,000,000,000 with the clock at 1,000,100,000,000 gives
            // 100,000,000 ms. That is under the 172,800,000 ms two-day limit, so the ad path runs.
            // An empty token goes straight to enter.
            if (!TextUtils.isEmpty(mToken) && System.currentTimeMillis()-mToken.toLong() < 2 * 24 * 60 * 60 * 1000){
                adLoadView.getAdNew(AdType.SPLASH_VIDEO,"0","0",true,false,object :LoadAdView.StateListener{
                    override fun adLoaded(pendingMilliseconds: Long?) {
                        super.adLoaded(pendingMilliseconds)

                    }
                    override fun adShowed() {
                        super.adShowed()
                        // Hiding the splash image also tells handleMsg that an ad appeared,
                        // because the timeout only calls enter while this image is visible.
                        val mIvSplash = findViewById<ImageView>(R.id.iv_splash)
                        mIvSplash.gone()
                        EventBus.getDefault().post(StopEvent(true))
                    }

                    override fun adDismiss() {
                        enter()
                    }

                    override fun adFail() {
                        enter()
                    }

                },findViewById(R.id.splash_container),AD_TIME_OUT)

                //这是一个超时任务
                if (mHandler != null) {
                    // After 10000 ms, handleMsg calls enter unless an ad callback or a StopEvent
                    // has already cleared this message.
                    mHandler?.sendEmptyMessageDelayed(MSG_GO_MAIN, 2L*AD_TIME_OUT)
                }
                // Returning leaves navigation to the ad callbacks or the timeout, so enter is not
                // called twice.
                return
            }
        }
        enter()

    }

    private val adLoadView: LoadAdView by lazy { LoadAdView(this) }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: StopEvent) {
        // Only a true code cancels the pending timeout; a false event changes nothing.
        if (event.code) {
           if (mHandler!=null){
               mHandler!!.removeCallbacksAndMessages(null)
           }
        }
    }

    fun enter() {
        // Clearing first stops a still-pending timeout from running enter a second time.
        if (mHandler!=null){
            mHandler!!.removeCallbacksAndMessages(null)
        }
        if (hasShowPrivate) {
            initSdk()
            judgeIsFirstIn()
        } else {
            // Without consent, the splash views are hidden and the privacy dialog is shown. SDK
            // setup and navigation wait for the accept button.
            findViewById<ImageView>(R.id.iv_splash).gone()
            findViewById<LinearLayout>(R.id.ll_container_parent).gone()
            val dialog = SimpleDialogUtil.create(mContext, null, null, null, null, R.layout.dialog_private_info, null, false)
            val loginPrivate: TextView? = dialog?.getView<TextView>(com.app.hbcsplus.R.id.tv_private_protocol)
            val userPrivate: TextView? = dialog?.getView<TextView>(R.id.tv_user_protocol)
            val bt2: TextView? = dialog?.getView<TextView>(R.id.bt2)
            val bt1: TextView? = dialog?.getView<TextView>(R.id.bt1)
            loginPrivate?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View?) {
                    CommonTitleWebviewActivity.start(mContext, UrlConstainer.h5Url + "hbcs_privacy.html")
                }
            })
            userPrivate?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View?) {
                    CommonTitleWebviewActivity.start(mContext, UrlConstainer.h5Url + "hbcs_agreement.html")
                }
            })

            // Declining the privacy terms exits the app instead of continuing.
            bt2?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View?) {
                    ActivityUtil.appExit(mContext)
                }
            })
            bt1?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View?) {
                    dialog?.dismiss()
                    // Storing consent here means later launches skip the dialog and can take the
                    // ad path in iniAd.
                    hasShowPrivate = true
                    //再次初始化sdk
                    AdPlatformFactory.init(application)
                    initSdk()
                    judgeIsFirstIn()
                }
            })
            dialog?.show()
        }

    }

    fun initSdk() {
        // All three inits share one try block, so if initPush throws, initX5 never runs. The
        // launch still continues to navigation.
        try {
            initCrash()
            initPush()
            initX5()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //崩溃初始化
    private fun initCrash() {
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", UrlConstainer.SHOW_LOG)
    }

    // 推送初始化
    private fun initPush() {
        UMConfigure.setLogEnabled(UrlConstainer.SHOW_LOG)
        UMConfigure.init(application, "YOUR_UMENG_APP_KEY", Constants.CHANNEL_NUMBER, UMConfigure.DEVICE_TYPE_PHONE, "")
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }

    // x5浏览器初始化
    private fun initX5() {
        // On API 28 and above, each process that uses WebView needs its own data directory, so
        // non-main processes get a suffix based on their process name.
        if (Build.VERSION.SDK_INT >= 28) {
            val processName = PackageUtil.getCurrentProcessName1(application)
            if (!PackageUtil.isMainProcess(application)) {//判断不是主进程
                WebView.setDataDirectorySuffix(processName)
            }
        }
        val map = LinkedHashMap<String, Any>()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)
        //非wifi情况下，主动下载x5内核
        QbSdk.setDownloadWithoutWifi(true)
        //X5内核初始化接口
        QbSdk.initX5Environment(application, object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
            }

            override fun onViewInitFinished(isX5Core: Boolean) {
            }
        })
    }

    //根据是否已登录跳转
    private fun judgeIsFirstIn() {
        // Routing depends only on whether the token is empty; isFirstIn is not consulted.
        if (TextUtils.isEmpty(mToken)) {
            finishAndStartActivity(LoginActivity::class.java)
        } else {
            finishAndStartActivity(MainActivity::class.java)
        }
    }

    override fun handleMsg(msg: Message) {
        when (msg.what) {

            MSG_GO_MAIN -> {
                // If the ad was shown, adShowed has already hidden this image, so the timeout does
                // nothing and adDismiss handles entering.
                if (findViewById<ImageView>(R.id.iv_splash).visibility!=View.GONE) {
                    enter()
                }
            }
        }
    }
}
