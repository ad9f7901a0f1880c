/*
 * Loads and shows one ad SDK's reward, banner, info-flow, full-screen and splash ads behind
 * IAdProcess. loadAd picks a loader from a numeric slot type. Each loader builds an AdSlot request
 * and passes the SDK callbacks on to mAdLoadLifecycle, keyed by innerCodeId. Banner and info-flow
 * views are put into the caller's container once rendering succeeds. A reward video is shown on
 * its own by showAd as soon as it is cached. Splash and full-screen results are handled by
 * separate listener classes that receive this instance. Loaded ads sit in fields that showAd uses
 * up and clears and that release drops, so a load must come before each show.
 */
package com.app.miaoaiwan.common.ad.csj

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import cn.woochen.common_config.util.ResourceUtil

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.ad.AdPlatformFactory
import com.app.miaoaiwan.common.ad.IAdProcess
import com.app.miaoaiwan.sign.fragment.DataLog
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.showToast
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * Holds at most one ad of each kind at a time; a new load of the same kind overwrites the stored
 * ad.
 */
class CsjAdProcess : IAdProcess {
    /**
     * Gate for showing the reward video: reset to false when a new reward ad arrives and set to
     * true only once it is cached.
     */
    private var mIsLoaded = false

    //穿山甲激励视频对象
    private var mttRewardVideoAd: TTRewardVideoAd? = null

    /**
     * showAd slot 4 requires this flag together with mTTFullScreenVideoAd; code in this class
     * reads it but never assigns it.
     */
    internal var mInterstitialIsLoaded = false
    internal var mTTFullScreenVideoAd: TTFullScreenVideoAd? = null

    //穿山甲横幅对象
    private var mTTNativeExpressAd: TTNativeExpressAd? = null

    /**
     * Keeps the info-flow ad referenced from load until release; it is replaced on every
     * successful info-flow load.
     */
    private var mInfoFlowAd: TTNativeExpressAd? = null

    /**
     * Every callback here calls it with a safe call, so while it is null, load, show, click,
     * reward and dismiss events are dropped and only logged.
     */
    override var mAdLoadLifecycle: IAdProcess.AdLoadLifecycle? = null

    /**
     * @param context       上下文
     * @param slotType      广告类型
     * @param codeId        广告位ID
     * @param isPortation   是否竖屏
     * @param innerCodeId   本地广告位id
     * @param containerView 展示广告布局
     */
    override fun loadAd(
        context: Context,
        slotType: Int,
        codeId: String,
        isPortation: Boolean,
        innerCodeId: String,
        containerView: ViewGroup?,
        adTimeOut: Int
    ) {
        // Only exceptions thrown while this call runs are caught here, such as the !! on a null
        // containerView for slot types 5 and 6, which fails before any request is made.
        try {
            // A slot type other than 1, 3, 4, 5 or 6 matches no branch, so nothing is loaded and
            // no lifecycle callback fires.
            when (slotType) {
                1 -> loadRewardVideo(
                    context,
                    codeId,
                    isPortation,
                    innerCodeId
                )

                5 -> loadBannerAd(
                    context,
                    codeId,
                    isPortation,
                    innerCodeId,
                    containerView
                )

                6 -> loadInfoFlowAd(
                    context,
                    codeId,
                    isPortation,
                    innerCodeId,
                    containerView
                )

                4 ->
                    loadNewInterstitial(context, codeId, isPortation, innerCodeId)

                3 ->
                    loadSplashVideo(
                        context,
                        codeId,
                        isPortation,
                        innerCodeId,
                        containerView,
                        adTimeOut
                    )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadSplashVideo(
        context: Context,
        codeId: String,
        portation: Boolean,
        innerCodeId: String,
        containerView: ViewGroup?,
        adTimeOut: Int
    ) {
        // With no container, the requested size falls back to 500 by 500. Otherwise it uses the
        // container's current size, in pixels for the image and in dp for the express size.
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(context)
        // Example: a 1080 by 1920 pixel container on a density 3 screen asks for a 1080 by 1920
        // pixel image and a 360 by 640 dp express view; adTimeOut is passed to the SDK unchanged.
        mTTAdNative.loadSplashAd(
            AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(
                    containerView?.width ?: 500,
                    containerView?.height ?: 500,
                )
                .setExpressViewAcceptedSize(
                    containerView?.width?.div(Resources.getSystem().displayMetrics.density) ?: 500F,
                    containerView?.height?.div(Resources.getSystem().displayMetrics.density) ?: 500F,
                )
                .build(),
            SplashAdListener(this, innerCodeId, containerView, context),
            adTimeOut
        )
    }

    /**
     * Walks the ContextWrapper chain through baseContext until it reaches an Activity; returns
     * null for a null context or for a chain that ends in a context that is neither.
     */
    private fun getRealActivity(cont: Context?): Activity? {
        if (cont == null) {
            return null
        }
        // The Activity test must come first because an Activity is itself a ContextWrapper; with
        // the tests reversed, the recursion would unwrap past the Activity and lose it.
        if (cont is Activity) {
            return cont
        } else if (cont is ContextWrapper) {
            return getRealActivity(cont.baseContext)
        }
        return null
    }

    private fun loadInfoFlowAd(
        context: Context,
        codeId: String,
        portation: Boolean,
        innerCodeId: String,
        containerView: ViewGroup?,
    ) {
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(context)
        // The request width is the container width converted to dp, and the height of 0f leaves
        // the height to the template. Example: 1080 px at density 2.75 gives about 392.7 dp. A
        // container that has not been laid out yet has width 0.
        val dpi = containerView!!.width / Resources.getSystem().displayMetrics.density
        mTTAdNative.loadNativeExpressAd(
            AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1条
                .setExpressViewAcceptedSize(dpi, 0f) //期望模板广告view的size,单位dp
                .setAdLoadType(TTAdLoadType.PRELOAD) //标注此次的广告请求用途为预加载
                .build(),
            object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String) {
                    logcom("csj:loadInfoFlowAd_onError code:$code message:$message")
                    mAdLoadLifecycle?.adLoadFail(innerCodeId, "csj_code:$code message:$message")
                    // On a request error the container is cleared, so it never keeps an ad from an
                    // earlier load.
                    containerView.removeAllViews()
                }

                override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                    // An empty or null result reports failure but leaves the container untouched,
                    // unlike onError.
                    if (ads == null || ads.size == 0) {
                        logcom("csj:loadInfoFlowAd_onError code:10000 message:广告数据为空")
                        mAdLoadLifecycle?.adLoadFail(innerCodeId, "csj:广告数据为空")
                        return
                    }
                    // Only the first ad is used, matching setAdCount(1).
                    mInfoFlowAd = ads[0]
                    bindInfoFlowAdListener(innerCodeId, mInfoFlowAd, containerView)
                    // The activity comes from the container's own context. If none is found, the
                    // ad is never rendered, so onRenderSuccess never adds it and no failure is
                    // reported.
                    val activity = getRealActivity(containerView?.context)
                    if (activity != null) {
                        mInfoFlowAd?.setDislikeCallback(activity, InfoFlowDislikeCallback(containerView))
                        mInfoFlowAd?.render()
                    }
                }
            })
    }

    /**
     * Maps the express ad's events to the lifecycle: a click to adClicked, a show to adPlayStart
     * and a render failure to adLoadFail. On render success the rendered view goes into
     * containerView. With the default null container, a successful render attaches the view
     * nowhere.
     */
    fun bindInfoFlowAdListener(
        innerCodeId: String,
        infoFlowAd: TTNativeExpressAd?,
        containerView: ViewGroup? = null,
    ) {
        infoFlowAd?.setExpressInteractionListener(object :
            TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
                logcom("csj:bindInfoFlowAdListener_oonAdClicked")
                mAdLoadLifecycle?.adClicked(innerCodeId)
            }

            override fun onAdShow(view: View, type: Int) {
                logcom("csj:bindInfoFlowAdListener_oonAdShow")
                mAdLoadLifecycle?.adPlayStart(innerCodeId)
            }

            override fun onRenderFail(view: View, msg: String, code: Int) {
                logcom("csj:bindInfoFlowAdListener_onError code:$code message:$msg")
                mAdLoadLifecycle?.adLoadFail(innerCodeId, "csj_code:$code message:$msg")
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                logcom("csj:bindInfoFlowAdListener_oonRenderSuccess")
                // Existing children are removed before adding, so repeated renders leave exactly
                // one ad view in the container.
                containerView?.run {
                    if (childCount > 0) {
                        removeAllViews()
                    }
                    addView(view)
                }
            }
        })
    }

    private fun loadBannerAd(
        context: Context,
        codeId: String,
        portation: Boolean,
        innerCodeId: String,
        containerView: ViewGroup?
    ) {
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(context)
        // The banner height is fixed at width / 6.4. Example: 1080 px at density 3 gives 360 dp by
        // 56.25 dp.
        val dpi = containerView!!.width / Resources.getSystem().displayMetrics.density
        mTTAdNative.loadBannerExpressAd(
            AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1条
                .setExpressViewAcceptedSize(
                    dpi,
                    dpi / 6.4f
                ) //期望模板广告view的size,单位dp
                .setAdLoadType(TTAdLoadType.PRELOAD) //标注此次的广告请求用途为预加载
                .build(),
            object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String) {
                    logcom("csj:loadBannerAd_onError code:$code message:$message")
                    mAdLoadLifecycle?.adLoadFail(innerCodeId, "csj_code:$code message:$message")
                    containerView.removeAllViews()
                }

                override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                    if (ads == null || ads.size == 0) {
                        logcom("csj:loadBannerAd_onError code:10000 message:广告数据为空")
                        mAdLoadLifecycle?.adLoadFail(innerCodeId, "csj:广告数据为空")
                        return
                    }
                    mTTNativeExpressAd = ads[0]
                    bindBannerAdListener(innerCodeId, mTTNativeExpressAd, containerView)
                    // The cast requires the loading context to be an Activity; any other Context
                    // throws ClassCastException here, before render is reached.
                    mTTNativeExpressAd?.setDislikeCallback(
                        context as Activity,
                        object : TTAdDislike.DislikeInteractionCallback {
                            override fun onCancel() {
                                logcom("csj:banner onCancel")
                            }

                            override fun onShow() {

                            }

                            override fun onSelected(
                                position: Int,
                                value: String,
                                enforce: Boolean
                            ) {
                                // Picking a dislike reason removes the banner from the container;
                                // a cancel only logs.
                                containerView.removeAllViews()
                                logcom("csj:banner onSelected $value")
                            }
                        })
                    // render() leads to onRenderSuccess or onRenderFail in the listener bound just
                    // above, which places the view or reports the failure.
                    mTTNativeExpressAd?.render()
                }
            })
    }

    /**
     * Same event mapping as bindInfoFlowAdListener, with different log text: clicks, shows, render
     * failures and render success go to the lifecycle and the container in the same way.
     */
    fun bindBannerAdListener(
        innerCodeId: String,
        tTNativeExpressAd: TTNativeExpressAd?,
        containerView: ViewGroup? = null,
    ) {
        tTNativeExpressAd?.setExpressInteractionListener(object :
            TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
                logcom("csj:onAdClicked")
                mAdLoadLifecycle?.adClicked(innerCodeId)
            }

            override fun onAdShow(view: View, type: Int) {
                logcom("csj:onAdShow")
                mAdLoadLifecycle?.adPlayStart(innerCodeId)
            }

            override fun onRenderFail(view: View, msg: String, code: Int) {
                logcom("csj:loadBannerAd_onError code:$code message:$msg")
                mAdLoadLifecycle?.adLoadFail(innerCodeId, "csj_code:$code message:$msg")
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                logcom("csj:onRenderSuccess")
                containerView?.run {
                    if (childCount > 0) {
                        removeAllViews()
                    }
                    addView(view)
                }
            }
        })
    }

    private fun loadNewInterstitial(
        context: Context,
        codeId: String,
        portation: Boolean,
        innerCodeId: String
    ) {
        // No size or orientation is set for full-screen video; portation is not used here, and the
        // result goes through NewInterstitialAdListener with this instance.
        TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(
            AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build(),
            NewInterstitialAdListener(this, innerCodeId, context)
        )
    }

   /**
    * Shows a restart hint toast only for code 4208; any other code, or null, does nothing.
    */
   fun judgeCodeTip(code:Int?){
        if (code==4208){
            showToast(ResourceUtil.getString(R.string.ad_error_restart))
        }
    }

    /**
     * 实例化、加载激励视频
     */
    private fun loadRewardVideo(
        context: Context,
        codeId: String,
        portation: Boolean,
        innerCodeId: String
    ) {

        DataLog.j("loadRewardVideo1")
        // The reward request asks for orientation 1 when portation is true and 2 otherwise, with a
        // fixed 500 by 500 dp express size.
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(context)
        //创建激励视频广告请求参数AdSlot
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setExpressViewAcceptedSize(500f, 500f)
            .setOrientation(if (portation) 1 else 2)
            .build()

        DataLog.j("loadRewardVideo2")
        try {

            //请求激励视频广告
            mTTAdNative
                .loadRewardVideoAd(adSlot,
                    object : TTAdNative.RewardVideoAdListener {
                        // Failure order: log, initialise the ad platform again if
                        // TTAdManagerHolder reports it is not initialised, then report adLoadFail,
                        // then possibly toast.
                        override fun onError(code: Int, message: String) {
                            DataLog.j("onError")
                            logcom("csj:loadRewardVideo_onError code:$code message:$message")
                            if (!TTAdManagerHolder.isInit()) {
                                // An exception from the re-initialisation is only printed, so the
                                // failure below is still reported.
                                try {
                                    AdPlatformFactory.init(context)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            mAdLoadLifecycle?.adLoadFail(innerCodeId, "csj_code:$code message:$message")
                            judgeCodeTip(code)
                        }

                        //视频资源缓存到本地的回调
                        override fun onRewardVideoCached() {
                            // Only traced; the overload with the ad argument does the work.
                            DataLog.j("onRewardVideoCached")
                        }

                        //缓存完成后直接展示广告
                        override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                            DataLog.j("onRewardVideoCached1")
                            // The flag is set before showAd so its check passes. The video then
                            // plays at once without an outside showAd call, using mttRewardVideoAd
                            // stored in onRewardVideoAdLoad rather than the ad argument. A
                            // non-Activity context gives a toast instead.
                            mIsLoaded = true
                            try {
                                showAd(context, 1)
                            } catch (e: Exception) {
                                DataLog.e("onRewardVideoCached", e)
                            }
                            DataLog.j("onRewardVideoCached2")
                        }

                        //视频广告素材加载到
                        override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                            DataLog.j("onRewardVideoAdLoad1")

                            // Reset to false so the newly stored ad cannot be shown before its own
                            // cache callback.
                            mIsLoaded = false
                            mttRewardVideoAd = ad
                            mttRewardVideoAd?.setRewardAdInteractionListener(object :
                                TTRewardVideoAd.RewardAdInteractionListener {
                                override fun onRewardVerify(
                                    rewardVerify: Boolean,
                                    rewardAmount: Int,
                                    rewardName: String?,
                                    code: Int,
                                    msg: String?
                                ) {
                                    // Only logged; the reward is reported from onRewardArrived.
                                    logcom("csj:onRewardVerify:code->$code msg->$msg rewardVerify->$rewardVerify rewardAmount->$rewardAmount rewardName->$rewardName")
                                }

                                override fun onRewardArrived(
                                    isRewardValid: Boolean,
                                    rewardType: Int,
                                    extraInfo: Bundle?
                                ) {
                                    DataLog.j("onRewardArrived")
                                    // An invalid reward is logged but never passed to the
                                    // lifecycle.
                                    if (isRewardValid) {
                                        mAdLoadLifecycle?.adReward(innerCodeId)
                                    }
                                    logcom("csj:onRewardArrived:")
                                }

                                override fun onSkippedVideo() {
                                    DataLog.j("onSkippedVideo")
                                    logcom("csj:onSkippedVideo")
                                }

                                override fun onAdShow() {
                                    DataLog.j("onAdShow")
                                    logcom("csj:onAdShow")
                                    mAdLoadLifecycle?.adPlayStart(innerCodeId)
                                }

                                override fun onAdVideoBarClick() {
                                    DataLog.j("onAdVideoBarClick")
                                    logcom("csj:onAdVideoBarClick")
                                    mAdLoadLifecycle?.adClicked(innerCodeId)
                                }

                                override fun onVideoComplete() {
                                    DataLog.j("onVideoComplete")
                                    logcom("csj:onVideoComplete")
                                    mAdLoadLifecycle?.adPlayComplete(innerCodeId)
                                }

                                override fun onAdClose() {
                                    DataLog.j("onAdClose")
                                    logcom("csj:onAdClose")
                                    // Closing the video is reported as adDismissed, whether or not
                                    // a reward arrived.
                                    mAdLoadLifecycle?.adDismissed(innerCodeId)
                                }

                                override fun onVideoError() {
                                    DataLog.j("onVideoError")
                                    logcom("csj:onVideoError")
                                    // A playback error after loading is reported through the same
                                    // adLoadFail path as a load error.
                                    mAdLoadLifecycle?.adLoadFail(innerCodeId, "csj:广告播放失败")
                                }

                            })
                            DataLog.j("onRewardVideoAdLoad2")
                        }
                    })
        } catch (e: Exception) {
            // Catches only exceptions thrown while the request itself is made, not those thrown
            // later inside the listener.
            DataLog.e("loadRewardVideo2", e)
        }
    }

    /**
     * Only drops the references; no SDK method is called on the ads. The loaded flags keep their
     * values, but showAd also needs a non-null ad, so after this it shows the toast.
     */
    private fun releaseResource() {
        //不需要再使用ad对象时，释放引用
        mttRewardVideoAd?.let { mttRewardVideoAd = null }
        mTTFullScreenVideoAd?.let { mTTFullScreenVideoAd = null }
        mTTNativeExpressAd?.let { mTTNativeExpressAd = null }
        mInfoFlowAd?.let { mInfoFlowAd = null }
    }

    override fun showAd(context: Context, slotType: Int) {
        when (slotType) {
            1 -> {
                DataLog.j("showAd1")
                // All three must hold: a stored ad, the cache flag, and an Activity context to
                // show it from.
                if (mttRewardVideoAd != null && mIsLoaded && context is Activity) {
                    DataLog.j("showAd2")
                    mttRewardVideoAd?.showRewardVideoAd(
                        context,
                        TTAdConstant.RitScenes.CUSTOMIZE_SCENES,
                        "scenes_test"
                    )
                    // The ad is used once: it is cleared after showing, so a second call shows the
                    // toast until the next load, even though mIsLoaded stays true.
                    mttRewardVideoAd = null
                    DataLog.j("showAd3")
                } else {
                    DataLog.j("showAd4")
                    showToast("请先加载广告")
                }
                DataLog.j("showAd5")
            }
            4 -> {
                // mTTFullScreenVideoAd and mInterstitialIsLoaded are set by
                // NewInterstitialAdListener, which receives this instance, once the ad is cached.
                if (mTTFullScreenVideoAd != null && mInterstitialIsLoaded && context is Activity) {
                    // Shown under the GAME_GIFT_BONUS scene with an empty scene name.
                    mTTFullScreenVideoAd?.showFullScreenVideoAd(
                        context,
                        TTAdConstant.RitScenes.GAME_GIFT_BONUS,
                        ""
                    )
                    // Cleared after one show, like the reward ad, so a repeat call shows the toast
                    // until the listener stores a new ad.
                    mTTFullScreenVideoAd = null
                } else {
                    showToast("请先加载广告")
                }
            }
        }
    }

    /**
     * Delegates to releaseResource; it clears all four stored ads.
     */
    override fun release() {
        releaseResource()
    }
}
