/*
 * Implements IAdProcess for the GDT SDK. loadAd dispatches on slotType to one loader per ad kind.
 * Each loader builds the SDK object with a listener that forwards events to mAdLoadLifecycle under
 * the local slot id, and routes failures through loadFail. Reward videos and interstitials show
 * themselves once ready by calling showAd, which checks the loaded flags. Splash, banner and
 * info-flow ads appear in the given container.
 */
package com.app.miaoaiwan.common.ad.gdt

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.app.miaoaiwan.common.ad.IAdProcess
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.showToast
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

/**
 * 广点通：加载、展示各类广告，回调以 innerCodeId 转给 mAdLoadLifecycle
 */
class GdtAdProcess : IAdProcess {
    //激励视频缓存完成才可播放
    private var mIsLoaded = false
    /**
     * Holds the reward video from loadRewardVideo until showAd plays it; showAd and release set it
     * back to null.
     */
    private var mRewardVideoAD: RewardVideoAD? = null

    /**
     * False while an interstitial loads, true after onADReceive, and false again after one show,
     * so a second show needs a new load.
     */
    private var mInterstitialIsLoaded = false
    /**
     * Destroyed before each new interstitial load and on release.
     */
    private var mInterstitialAD: UnifiedInterstitialAD? = null

    /**
     * Kept so that the next banner load or release can destroy it.
     */
    private var mBannerView: UnifiedBannerView? = null

    /**
     * Kept so that the next info-flow load or release can destroy the previous ad view.
     */
    private var mInfoFlowAd: NativeExpressADView? = null

    /**
     * Every call in this class goes through ?., so with no lifecycle set the events are dropped.
     */
    override var mAdLoadLifecycle: IAdProcess.AdLoadLifecycle? = null

    /**
     * @param context       上下文（横幅、插屏需为Activity）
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
        // Exceptions thrown while creating or starting a load are only printed, and no adLoadFail
        // is sent for them. Examples are the !! on a null container and the Activity cast on
        // another context.
        try {
            // A slotType outside 1, 3, 4, 5 and 6 loads nothing and fires no callback.
            when (slotType) {
                1 -> loadRewardVideo(context, codeId, innerCodeId)
                3 -> loadSplashVideo(context, codeId, innerCodeId, containerView, adTimeOut)
                4 -> loadInterstitial(context, codeId, innerCodeId)
                5 -> loadBannerAd(context, codeId, innerCodeId, containerView)
                6 -> loadInfoFlowAd(context, codeId, innerCodeId, containerView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs with the loader name and reports "gdt_code:<code> message:<msg>" for the local slot;
     * for example, where "loadBannerAd" gives the log "gdt:loadBannerAd_onError code:…".
     */
    private fun loadFail(innerCodeId: String, where: String, error: AdError) {
        logcom("gdt:${where}_onError code:${error.errorCode} message:${error.errorMsg}")
        mAdLoadLifecycle?.adLoadFail(innerCodeId, "gdt_code:${error.errorCode} message:${error.errorMsg}")
    }

    private fun loadSplashVideo(
        context: Context,
        codeId: String,
        innerCodeId: String,
        containerView: ViewGroup?,
        adTimeOut: Int
    ) {
        // The splash fetches and shows itself in the container in one call, with the given
        // timeout, so showAd has no case for slot 3; the container must be non-null.
        SplashAD(context, codeId, object : SplashADListener {
            override fun onADDismissed() {
                logcom("gdt:splash onADDismissed")
                mAdLoadLifecycle?.adDismissed(innerCodeId)
            }

            // Unlike banner and info flow, a failed splash leaves the container untouched.
            override fun onNoAD(error: AdError) {
                loadFail(innerCodeId, "loadSplashVideo", error)
            }

            override fun onADPresent() {
                logcom("gdt:splash onADPresent")
                mAdLoadLifecycle?.adPlayStart(innerCodeId)
            }

            override fun onADClicked() {
                logcom("gdt:splash onADClicked")
                mAdLoadLifecycle?.adClicked(innerCodeId)
            }
        }, adTimeOut).fetchAndShowIn(containerView!!)
    }

    private fun loadInfoFlowAd(
        context: Context,
        codeId: String,
        innerCodeId: String,
        containerView: ViewGroup?
    ) {
        // Requests one ad, sized to the full width with automatic height.
        NativeExpressAD(context, ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), codeId,
            object : NativeExpressAD.NativeExpressADListener {
                // Clearing the container on failure removes any older ad still shown there.
                override fun onNoAD(error: AdError) {
                    loadFail(innerCodeId, "loadInfoFlowAd", error)
                    containerView?.removeAllViews()
                }

                override fun onADLoaded(ads: List<NativeExpressADView>?) {
                    // A null or empty list counts as a failure; the 10000 code appears only in the
                    // log, and the lifecycle gets a message without a code.
                    if (ads.isNullOrEmpty()) {
                        logcom("gdt:loadInfoFlowAd_onError code:10000 message:广告数据为空")
                        mAdLoadLifecycle?.adLoadFail(innerCodeId, "gdt:广告数据为空")
                        return
                    }
                    // Only the first ad is used, and the previous info-flow view is destroyed
                    // before it is replaced.
                    mInfoFlowAd?.destroy()
                    mInfoFlowAd = ads[0]
                    // 先放入容器再渲染，容器只保留最新的广告
                    containerView?.run {
                        removeAllViews()
                        addView(ads[0])
                    }
                    ads[0].render()
                }

                // Exposure is reported as adPlayStart, the same mapping the banner uses.
                override fun onADExposure(view: NativeExpressADView) {
                    logcom("gdt:loadInfoFlowAd_onADExposure")
                    mAdLoadLifecycle?.adPlayStart(innerCodeId)
                }

                override fun onADClicked(view: NativeExpressADView) {
                    logcom("gdt:loadInfoFlowAd_onADClicked")
                    mAdLoadLifecycle?.adClicked(innerCodeId)
                }
            }).loadAD(1)
    }

    private fun loadBannerAd(
        context: Context,
        codeId: String,
        innerCodeId: String,
        containerView: ViewGroup?
    ) {
        // The banner needs an Activity; any other context throws here, and loadAd's catch swallows
        // the exception.
        val bannerView = UnifiedBannerView(context as Activity, codeId, object : UnifiedBannerADListener {
            override fun onNoAD(error: AdError) {
                loadFail(innerCodeId, "loadBannerAd", error)
                containerView?.removeAllViews()
            }

            override fun onADReceive() {
                logcom("gdt:banner onADReceive")
            }

            override fun onADExposure() {
                logcom("gdt:banner onADExposure")
                mAdLoadLifecycle?.adPlayStart(innerCodeId)
            }

            override fun onADClicked() {
                logcom("gdt:banner onADClicked")
                mAdLoadLifecycle?.adClicked(innerCodeId)
            }
        })
        // The previous banner is destroyed before this one takes its place.
        mBannerView?.destroy()
        mBannerView = bannerView
        // 横幅需先放入容器再加载，容器只保留这一条横幅
        containerView!!.removeAllViews()
        containerView.addView(bannerView)
        bannerView.loadAD()
    }

    private fun loadInterstitial(context: Context, codeId: String, innerCodeId: String) {
        // Resets the flag and destroys the old ad before the next one is created.
        mInterstitialIsLoaded = false
        mInterstitialAD?.destroy()
        mInterstitialAD = UnifiedInterstitialAD(context as Activity, codeId, object : UnifiedInterstitialADListener {
            //加载完成直接展示
            override fun onADReceive() {
                logcom("gdt:interstitial onADReceive")
                // The flag must be true before showAd runs, because showAd refuses to show
                // otherwise.
                mInterstitialIsLoaded = true
                showAd(context, 4)
            }

            override fun onNoAD(error: AdError) {
                loadFail(innerCodeId, "loadInterstitial", error)
            }

            override fun onADOpened() {
                logcom("gdt:interstitial onADOpened")
                mAdLoadLifecycle?.adPlayStart(innerCodeId)
            }

            override fun onADClicked() {
                logcom("gdt:interstitial onADClicked")
                mAdLoadLifecycle?.adClicked(innerCodeId)
            }

            override fun onADClosed() {
                logcom("gdt:interstitial onADClosed")
                mAdLoadLifecycle?.adDismissed(innerCodeId)
            }
        })
        mInterstitialAD?.loadAD()
    }

    /**
     * 实例化、加载激励视频，缓存完成后直接展示
     */
    private fun loadRewardVideo(context: Context, codeId: String, innerCodeId: String) {
        // Cleared so that showAd waits for onVideoCached from this new load.
        mIsLoaded = false
        mRewardVideoAD = RewardVideoAD(context, codeId, object : RewardVideoADListener {
            override fun onADLoad() {
                logcom("gdt:onADLoad")
            }

            // Shows the video automatically. The flag is set first because showAd requires it, and
            // showAd also needs an Activity context; with any other context only the toast
            // appears.
            override fun onVideoCached() {
                logcom("gdt:onVideoCached")
                mIsLoaded = true
                showAd(context, 1)
            }

            override fun onADShow() {
                logcom("gdt:onADShow")
                mAdLoadLifecycle?.adPlayStart(innerCodeId)
            }

            // The reward map is only logged; adReward carries only the slot id.
            override fun onReward(map: Map<String, Any>) {
                logcom("gdt:onReward $map")
                mAdLoadLifecycle?.adReward(innerCodeId)
            }

            override fun onADClick() {
                logcom("gdt:onADClick")
                mAdLoadLifecycle?.adClicked(innerCodeId)
            }

            override fun onVideoComplete() {
                logcom("gdt:onVideoComplete")
                mAdLoadLifecycle?.adPlayComplete(innerCodeId)
            }

            override fun onADClose() {
                logcom("gdt:onADClose")
                mAdLoadLifecycle?.adDismissed(innerCodeId)
            }

            override fun onError(error: AdError) {
                loadFail(innerCodeId, "loadRewardVideo", error)
            }
        })
        mRewardVideoAD?.loadAD()
    }

    /**
     * Shows only reward video (1) and interstitial (4); other slot types do nothing. Example:
     * after one cached reward video, the first call plays it and nulls the reference, and a second
     * call shows the toast until the next load caches again.
     */
    override fun showAd(context: Context, slotType: Int) {
        when (slotType) {
            1 -> {
                if (mRewardVideoAD != null && mIsLoaded && context is Activity) {
                    mRewardVideoAD?.showAD(context)
                    //每次加载只播放一次
                    mRewardVideoAD = null
                } else {
                    showToast("请先加载广告")
                }
            }
            4 -> {
                // The flag is cleared after the show while the ad object stays, so repeat calls
                // show the toast until onADReceive sets the flag again.
                if (mInterstitialAD != null && mInterstitialIsLoaded) {
                    mInterstitialAD?.show()
                    mInterstitialIsLoaded = false
                } else {
                    showToast("请先加载广告")
                }
            }
        }
    }

    /**
     * The reward video is only dropped, while the other three ads are destroyed. The flags stay as
     * they are, but showAd also needs the references, which are now null.
     */
    override fun release() {
        mRewardVideoAD = null
        mInterstitialAD?.destroy()
        mInterstitialAD = null
        mBannerView?.destroy()
        mBannerView = null
        mInfoFlowAd?.destroy()
        mInfoFlowAd = null
    }
}
