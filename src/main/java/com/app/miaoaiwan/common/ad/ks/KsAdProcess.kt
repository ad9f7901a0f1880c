/*
 * Loads ads through the KsAdSDK load manager for reward video, splash, interstitial and feed
 * slots, shows each one as soon as it arrives, and forwards SDK callbacks to the shared
 * mAdLoadLifecycle. loadAd picks a private loader by slotType. Each loader builds a KsScene from
 * codeId parsed as a Long, requests the ad, attaches interaction listeners and then shows it,
 * either inside containerView (splash, feed) or full screen through an Activity (interstitial,
 * reward). innerCodeId travels through every path and is the key passed to each lifecycle
 * callback. The reward and interstitial ads stay in fields until release clears them.
 * mAdLoadLifecycle must be set before loadAd, because events are dropped while it is null.
 */
package com.app.miaoaiwan.common.ad.ks

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

import cn.woochen.common_config.util.ResourceUtil

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.ad.AdPlatformFactory
import com.app.miaoaiwan.common.ad.IAdProcess
import com.app.miaoaiwan.common.ad.csj.TTAdManagerHolder
import com.app.miaoaiwan.sign.fragment.DataLog
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.showToast
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsAdVideoPlayConfig
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsInnerAd
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd
import com.kwad.sdk.api.KsVideoPlayConfig

class KsAdProcess : IAdProcess {
    private var adLoaded = false
    /**
     * Receives every load, show, click, reward and dismiss event, keyed by innerCodeId. It is read
     * through safe calls at callback time, so replacing it mid-load redirects later events.
     */
    override var mAdLoadLifecycle: IAdProcess.AdLoadLifecycle? = null
    private var mKsInterstitialAd: KsInterstitialAd? = null
    /**
     * Holds the first reward video from the last successful load, so showAd can check it and
     * releaseResource can drop it.
     */
    private var rewardVideoAD: KsRewardVideoAd? = null
    /**
     * Set true when a reward video arrives and read by showAd; releaseResource leaves it
     * unchanged.
     */
    private var videoCached = false
    override fun loadAd(
        context: Context,
        slotType: Int,
        codeId: String,
        isPortation: Boolean,
        innerCodeId: String,
        containerView: ViewGroup?,
        adTimeOut: Int
    ) {
        // Only slot types 1, 3, 4, 5 and 6 are handled; any other value does nothing. Each branch
        // reports exceptions raised while the request is being built as a load failure. For
        // example, codeId "abc" makes toLong() throw NumberFormatException.
        when (slotType) {
            1 -> {
                try {
                    DataLog.k("AD_VIDEO")
                    loadRewardVideo(context, codeId, isPortation, innerCodeId)
                } catch (e: Exception) {
                    mAdLoadLifecycle?.adLoadFail(innerCodeId, "ks:${e.message}")
                }
            }
            3 -> {
                try {
                    loadSplashVideo(context, codeId, isPortation, innerCodeId, containerView,adTimeOut)
                } catch (e: Exception) {
                    mAdLoadLifecycle?.adLoadFail(innerCodeId, "ks:${e.message}")
                }
            }
            4 -> {
                try {
                    DataLog.k("AD_INTERSTITIAL")
                    loadInteracteAd(context, codeId, innerCodeId)
                } catch (e: Exception) {
                    mAdLoadLifecycle?.adLoadFail(innerCodeId, "ks:${e.message}")
                }
            }
            5 -> {
                try {
                    DataLog.k("AD_BANNER")
                    loadBannerAd(context, codeId, isPortation, innerCodeId, containerView)
                } catch (e: Exception) {
                }
            }
            6 -> {
                try {
                    DataLog.k("AD_INFO_FLOW")
                    loadInfoFlowAd(context, codeId, isPortation, innerCodeId, containerView)
                } catch (e: Exception) {
                    mAdLoadLifecycle?.adLoadFail(innerCodeId, "ks:${e.message}")
                }
            }
        }
    }

    /**
     * Has an empty body, so slot type 5 requests nothing and produces no lifecycle callback.
     */
    private fun loadBannerAd(
        context: Context,
        codeId: String,
        portation: Boolean,
        innerCodeId: String,
        bannerContainer: ViewGroup?
    ) {
    }

    private fun loadSplashVideo(
        context: Context,
        codeId: String,
        portation: Boolean,
        innerCodeId: String,
        containerView : ViewGroup?,
        adTimeOut: Int
    ) {
        var scene: KsScene = KsScene.Builder(codeId.toLong()).build()

        // The load manager is nullable. When it is null, no request is made and the lifecycle gets
        // neither a failure nor a load event.
        var mKsLoadManager: KsLoadManager? = KsAdSDK.getLoadManager()
        mKsLoadManager?.loadSplashScreenAd(scene, object : KsLoadManager.SplashScreenAdListener {
            // Request-level failure: the SDK code and message are folded into one string, for
            // example code 5 with message "x" gives "ks_code:5 message:x".
            override fun onError(code: Int, message: String) {
                logcom("ks:loadSplashVideo_onError code:$code message:$message")
                mAdLoadLifecycle?.adLoadFail(innerCodeId,"ks_code:$code message:$message")
            }

            override fun onRequestResult(adNumber: Int) {
                logcom("ks:loadSplashVideo_onRequestResult_adNumber:$adNumber")
            }

            override fun onSplashScreenAdLoad(splashScreenAd: KsSplashScreenAd?) {
                // The view is built with the same context passed to loadAd. Its listener maps show
                // start to adPlayStart, both natural end and skip to adDismissed, and a show error
                // to adLoadFail, so a failure can still be reported after the ad has loaded.
                val splashView: View? = splashScreenAd?.getView(context, object : KsSplashScreenAd.SplashScreenAdInteractionListener {
                    override fun onAdClicked() {
                        mAdLoadLifecycle?.adClicked(innerCodeId)
                    }

                    override fun onAdShowError(code: Int, extra: String) {
                        mAdLoadLifecycle?.adLoadFail(innerCodeId,"ks_code:$code message:$extra")
                    }

                    override fun onAdShowEnd() {
                        mAdLoadLifecycle?.adDismissed(innerCodeId)
                    }

                    override fun onAdShowStart() {
                        mAdLoadLifecycle?.adPlayStart(innerCodeId)
                    }

                    override fun onSkippedAd() {
                        mAdLoadLifecycle?.adDismissed(innerCodeId)
                    }

                    override fun onDownloadTipsDialogShow() {
                    }

                    override fun onDownloadTipsDialogDismiss() {
                    }

                    override fun onDownloadTipsDialogCancel() {
                    }
                })
                // The container is emptied first so it holds only this splash view. When the SDK
                // returns no ad or no view, the container is left untouched and the load fails.
                splashView?.let {
                    containerView?.removeAllViews()
                    containerView?.addView(splashView)
                }
                if (splashView == null) mAdLoadLifecycle?.adLoadFail(innerCodeId, "ks:广告数据为空")
            }
        })
    }

    private fun loadInfoFlowAd(context: Context, codeId: String, portation: Boolean,innerCodeId: String,containerView : ViewGroup?){
        DataLog.k("loadInfoFlowAd")
        // With no container, scene stays null and is still handed to loadConfigFeedAd. Otherwise
        // the width is the container's current pixel width, which is 0 if the view has not been
        // laid out yet.
        var scene:KsScene ? = null
        if(containerView!=null){
            scene = KsScene.Builder(codeId.toLong())
                .width(containerView.getWidth())
                .adNum(3).build()
        }
        DataLog.k("loadInfoFlowAd2")
        val ksLoadManager = KsAdSDK.getLoadManager()
        ksLoadManager?.loadConfigFeedAd(scene, object : KsLoadManager.FeedAdListener {
            override fun onError(code: Int, message: String) {
                logcom("ks:loadInfoFlowAd_onError code:$code message:$message")
                DataLog.k("loadInfoFlowAd_onError_begin")
                mAdLoadLifecycle?.adLoadFail(innerCodeId,"ks_code:$code message:$message")
                DataLog.k("loadInfoFlowAd_onError_end")
                // The failure is reported before the container is cleared, so a lifecycle handler
                // that inspects the container still sees its old contents.
                containerView?.removeAllViews()
                DataLog.k("loadInfoFlowAd_onError_end2")
            }

            override fun onFeedAdLoad(adList: List<KsFeedAd>?) {
                DataLog.k("loadInfoFlowAd_onFeedAdLoad_begin")
                if(adList!=null && adList.isNotEmpty()){
                    DataLog.k("loadInfoFlowAd_onFeedAdLoad_end2")
                    // Sound is enabled, and the play configuration is attached to the ad before
                    // its view is created in showFlowAd, so the view picks it up.
                    val videoPlayConfig = KsAdVideoPlayConfig.Builder()
                        .videoSoundEnable(true)
                        .dataFlowAutoStart(true)
                        .videoAutoPlayType(2)
                        .build()
                    var ksFeedAd: KsFeedAd? =adList[0]
                    DataLog.k("loadInfoFlowAd_onFeedAdLoad_end3")
                    if (ksFeedAd != null) {
                        ksFeedAd.setVideoPlayConfig(videoPlayConfig)
                        DataLog.k("loadInfoFlowAd_onFeedAdLoad_end4")
                        showFlowAd(context,ksFeedAd,innerCodeId,containerView)
                        DataLog.k("loadInfoFlowAd_onFeedAdLoad_end44")
                    }
                    DataLog.k("loadInfoFlowAd_onFeedAdLoad_end5")
                    // Returning here skips the empty-list failure below. If the first element is
                    // null, neither a view nor a failure is produced.
                    return
                }
                DataLog.k("loadInfoFlowAd_onFeedAdLoad_end1")
                logcom("ks:loadInfoFlowAd_onError code:10000 message:广告数据为空")
                mAdLoadLifecycle?.adLoadFail(innerCodeId,"ks:广告数据为空")
                DataLog.k("loadInfoFlowAd_onFeedAdLoad_end11")
            }
        })
    }

    /**
     * Wires the feed ad's events to the lifecycle and then puts its view into the container,
     * replacing whatever was there. It reports clicks as adClicked and impressions as adPlayStart.
     */
    private fun showFlowAd(context: Context,ksFeedAd:KsFeedAd?,innerCodeId: String,containerView : ViewGroup?) {

        DataLog.k("showFlowAd_begin")
        if(ksFeedAd!=null){
            ksFeedAd?.setAdInteractionListener(object : KsFeedAd.AdInteractionListener {
                override fun onAdClicked() {
                    DataLog.k("showFlowAd_onAdClicked")
                    logcom("ks:showFlowAd_onAdClicked")
                    mAdLoadLifecycle?.adClicked(innerCodeId)
                }

                override fun onAdShow() {
                    DataLog.k("showFlowAd_onAdShow")
                    logcom("ks:showFlowAd_onAdShow")
                    mAdLoadLifecycle?.adPlayStart(innerCodeId)
                }

                override fun onDislikeClicked() {
                    DataLog.k("showFlowAd_onDislikeClicked")
                    logcom("ks:showFlowAd_onDislikeClicked")
                    // Dislike only removes the view; no adDismissed or other lifecycle call is
                    // made.
                    containerView?.removeAllViews()
                }

                override fun onDownloadTipsDialogShow() {
                    DataLog.k("showFlowAd_onDownloadTipsDialogShow")
                    logcom("ks:onDownloadTipsDialogShow")
                }

                override fun onDownloadTipsDialogDismiss() {
                    DataLog.k("showFlowAd_onDownloadTipsDialogDismiss")
                    logcom("ks:onDownloadTipsDialogDismiss")
                }
            })
        }


        DataLog.k("showFlowAd_begin2")
        // If the SDK returns no feed view, the container keeps its previous children and no
        // failure is reported.
        var feedView = ksFeedAd?.getFeedView(context)
        feedView?.let {
            DataLog.k("showFlowAd_end")
            containerView?.removeAllViews();

            containerView?.addView(feedView)
            DataLog.k("showFlowAd_end2")
        }
        DataLog.k("showFlowAd_end3")

    }

    /**
     * Loads one interstitial and shows it immediately. The request-level failure reporting matches
     * the splash path.
     */
    private fun loadInteracteAd(context: Context, codeId: String, innerCodeId: String) {
        var scene: KsScene = KsScene.Builder(codeId.toLong()).build()

        var mKsLoadManager: KsLoadManager? = KsAdSDK.getLoadManager()
        mKsLoadManager?.loadInterstitialAd(scene, object : KsLoadManager.InterstitialAdListener {
            override fun onError(code: Int, message: String) {
                logcom("ks:loadInteracteAd_onError code:$code message:$message")
                mAdLoadLifecycle?.adLoadFail(innerCodeId,"ks_code:$code message:$message")
            }

            override fun onRequestResult(adNumber: Int) {
                logcom("ks:onRequestResult_adNumber:$adNumber")
            }

            override fun onInterstitialAdLoad(adList: List<KsInterstitialAd?>?) {
                logcom("ks:onInterstitialAdLoad:")
                if(adList!=null && adList.isNotEmpty()){
                    // Stored in a field rather than passed along, because showInterstitialAd reads
                    // mKsInterstitialAd directly.
                    mKsInterstitialAd = adList[0]
                    var  videoPlayConfig = KsVideoPlayConfig
                        .Builder()
                        .build()
                    showInterstitialAd(context,videoPlayConfig,innerCodeId)
                } else {
                    mAdLoadLifecycle?.adLoadFail(innerCodeId,"ks:广告数据为空")
                }

            }
        });
    }

    /**
     * 展示插屏广告
     */
    private fun showInterstitialAd(context: Context,videoPlayConfig: KsVideoPlayConfig,innerCodeId: String) {
        // onPageDismiss, not onAdClosed, triggers adDismissed. Video end maps to adPlayComplete
        // and a playback error maps to adLoadFail; start and skip are only logged.
        mKsInterstitialAd?.setAdInteractionListener(object :KsInterstitialAd.AdInteractionListener{
            override fun onAdClicked() {
                logcom("ks:onAdVideoBarClick")
                mAdLoadLifecycle?.adClicked(innerCodeId)
            }

            override fun onAdShow() {
                logcom("ks:onAdShow")
                mAdLoadLifecycle?.adPlayStart(innerCodeId)
            }

            override fun onAdClosed() {
                logcom("ks:onAdClosed")
            }

            override fun onPageDismiss() {
                logcom("ks:onPageDismiss")
                mAdLoadLifecycle?.adDismissed(innerCodeId)
            }

            override fun onVideoPlayError(code: Int, message: Int) {
                logcom("ks:onVideoPlayError code:$code message:$message")
                mAdLoadLifecycle?.adLoadFail(innerCodeId,"ks_code:$code message:$message")
            }

            override fun onVideoPlayEnd() {
                logcom("ks:onVideoPlayEnd")
                mAdLoadLifecycle?.adPlayComplete(innerCodeId)
            }

            override fun onVideoPlayStart() {
                logcom("ks:onVideoPlayStart")
            }

            override fun onSkippedAd() {
                logcom("ks:onSkippedAd")
            }

        })
        // The context given to loadAd must be an Activity. This cast runs inside the SDK callback,
        // outside loadAd's try blocks, so a ClassCastException here is not turned into adLoadFail.
        mKsInterstitialAd?.showInterstitialAd(context as Activity, videoPlayConfig)
    }

    /**
     * Shows the ad_error_restart string as a toast only when the SDK error code equals 40013; any
     * other code, or null, does nothing.
     */
    private fun judgeCodeTip(code: Int?) {
        if (code == 40013) {
            showToast(ResourceUtil.getString(R.string.ad_error_restart))
        }
    }

    /**
     * Loads one reward video and plays it as soon as it arrives. isPortation decides orientation:
     * true gives showLandscape(false).
     */
    private fun loadRewardVideo(context: Context, codeId: String, portation: Boolean,innerCodeId: String) {
        var scene: KsScene = KsScene.Builder(codeId.toLong()).build()

        var mKsLoadManager: KsLoadManager? = KsAdSDK.getLoadManager()
        mKsLoadManager?.loadRewardVideoAd(scene, object : KsLoadManager.RewardVideoAdListener {
            override fun onError(code: Int, message: String) {
                logcom("ks:loadRewardVideo_onError code:$code message:$message")
                mAdLoadLifecycle?.adLoadFail(innerCodeId,"ks_code:$code message:$message")
                // The order is fixed: the failure is reported first, then the ad platforms are
                // re-initialised if TTAdManagerHolder says they are not initialised, and then the
                // code tip is shown. An exception during that re-initialisation is only printed.
                when {
                    !TTAdManagerHolder.isInit() ->
                        try {
                            AdPlatformFactory.init(context)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                }
                judgeCodeTip(code)
            }

            override fun onRewardVideoResult(adList: MutableList<KsRewardVideoAd>?) {

            }

            // Listeners are attached in setRewardListener before showRewardVideoAd, so the start,
            // reward and end events of this playback reach the lifecycle. Only the first ad in the
            // list is used.
            override fun onRewardVideoAdLoad(adList: MutableList<KsRewardVideoAd>?) {
                if(adList!=null && adList.size>0){
                    rewardVideoAD = adList?.get(0)
                    videoCached = true
                    setRewardListener(innerCodeId,rewardVideoAD)
                    var  videoPlayConfig = KsVideoPlayConfig
                        .Builder()
                        .showLandscape(!portation)
                        .build()
                    // The same Activity requirement as the interstitial applies, and the cast
                    // again runs outside loadAd's try blocks.
                    rewardVideoAD?.showRewardVideoAd(context as Activity, videoPlayConfig)
                } else {
                    mAdLoadLifecycle?.adLoadFail(innerCodeId,"ks:广告数据为空")
                }
            }

        });
    }

    /**
     * The inner-ad listener is registered with empty bodies. The reward listener maps
     * onPageDismiss to adDismissed, onVideoPlayStart to adPlayStart, onVideoPlayEnd to
     * adPlayComplete, a playback error to adLoadFail, and the parameterless onRewardVerify to
     * adReward. Clicks, skips and step or extra rewards are only logged.
     */
    private fun setRewardListener(innerCodeId: String, rewardVideoAd: KsRewardVideoAd?) {
        rewardVideoAd?.setInnerAdInteractionListener(object : KsInnerAd.KsInnerAdInteractionListener {
            override fun onAdClicked(innerAd: KsInnerAd) {
            }

            override fun onAdShow(innerAd: KsInnerAd) {
            }
        })
        rewardVideoAd?.setRewardAdInteractionListener(object : KsRewardVideoAd.RewardAdInteractionListener {
            override fun onAdClicked() {
                logcom("ks:onAdClicked")
            }

            override fun onPageDismiss() {
                logcom("ks:onPageDismiss")
                mAdLoadLifecycle?.adDismissed(innerCodeId)
            }

            override fun onVideoPlayError(code: Int, extra: Int) {
                logcom("ks:onVideoPlayError")
                mAdLoadLifecycle?.adLoadFail(innerCodeId,"ks_code:$code message:$extra")
            }

            override fun onVideoPlayEnd() {
                logcom("ks:onVideoPlayEnd")
                mAdLoadLifecycle?.adPlayComplete(innerCodeId)
            }

            override fun onVideoSkipToEnd(playDuration: Long) {
                logcom("ks:onVideoSkipToEnd")
            }

            override fun onVideoPlayStart() {
                logcom("ks:onVideoPlayStart")
                mAdLoadLifecycle?.adPlayStart(innerCodeId)
            }

            override fun onRewardVerify() {
                logcom("ks:onRewardVerify:")
                mAdLoadLifecycle?.adReward(innerCodeId)
            }
            override fun onRewardStepVerify(taskType: Int, currentTaskStatus: Int) {
                logcom("ks:onRewardStepVerify_taskType: $taskType, currentTaskStatus: $currentTaskStatus")
            }
            override fun onExtraRewardVerify(extraRewardType: Int) {
                logcom("ks:onExtraRewardVerify_extraRewardType: $extraRewardType")
            }
            // The map-based reward callback does nothing, so adReward depends on the parameterless
            // onRewardVerify being called.
            override fun onRewardVerify(rewardInfo: MutableMap<String, Any>?) {
            }
        });

    }

    /**
     * Drops the references to the held reward and interstitial ads; listeners already registered
     * on them are not removed here.
     */
    private fun releaseResource() {
        rewardVideoAD = null
        mKsInterstitialAd=null
    }

    /**
     * Ads are already shown by the loaders when they arrive, so this only checks the reward slot
     * (slotType 1) and shows a retry toast when no video is cached. Every other slot type, or a
     * cached video, leads to no action.
     */
    override fun showAd(context: Context, slotType: Int) {
        if (slotType == 1) {
            if (!videoCached || rewardVideoAD == null) {
                showToast("视频加载失败，请重试")
                return
            }
        }
    }

    /**
     * Only clears the ad fields; mAdLoadLifecycle stays set, so SDK callbacks still in flight can
     * still reach it.
     */
    override fun release() {
        releaseResource()
    }
}
