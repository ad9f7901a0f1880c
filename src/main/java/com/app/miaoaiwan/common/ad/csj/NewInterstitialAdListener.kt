/*
 * Drives a Pangle full-screen video load into the process. The loaded ad is stored on the process
 * with its loaded flag cleared, and its show, click, close and completion events go to the
 * lifecycle. Once the ad is cached, the flag is set and the process is asked to show slot 4.
 */
package com.app.miaoaiwan.common.ad.csj

import android.content.Context
import com.app.miaoaiwan.util.logcom
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/**
 * 穿山甲新插屏（全屏视频）：加载到后交给 process，缓存完成后直接展示
 */
class NewInterstitialAdListener(
    private val process: CsjAdProcess,
    private val innerCodeId: String,
    private val context: Context
) : TTAdNative.FullScreenVideoAdListener {
    override fun onError(code: Int, message: String?) {
        logcom("csj:loadNewInterstitial_onError code:$code message:$message")
        // Errors reach the lifecycle as adLoadFail, with the code and message.
        process.mAdLoadLifecycle?.adLoadFail(innerCodeId, "csj_code:$code message:$message")
    }

    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
        // Not playable until cached.
        process.mInterstitialIsLoaded = false
        process.mTTFullScreenVideoAd = ad
        // A null ad is still stored but gets no interaction listener.
        ad?.setFullScreenVideoAdInteractionListener(object :
            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdShow() {
                logcom("csj:interstitial onAdShow")
                process.mAdLoadLifecycle?.adPlayStart(innerCodeId)
            }

            override fun onAdVideoBarClick() {
                logcom("csj:interstitial onAdVideoBarClick")
                process.mAdLoadLifecycle?.adClicked(innerCodeId)
            }

            override fun onAdClose() {
                logcom("csj:interstitial onAdClose")
                process.mAdLoadLifecycle?.adDismissed(innerCodeId)
            }

            override fun onVideoComplete() {
                logcom("csj:interstitial onVideoComplete")
                process.mAdLoadLifecycle?.adPlayComplete(innerCodeId)
            }

            // A skip is only logged and sends no lifecycle event.
            override fun onSkippedVideo() {
                logcom("csj:interstitial onSkippedVideo")
            }
        })
    }

    /**
     * This overload only logs; showing happens in the overload that receives the ad.
     */
    override fun onFullScreenVideoCached() {
        logcom("csj:interstitial cached")
    }

    /**
     * The flag is set before the process is asked to show, so the ad already counts as loaded when
     * showAd runs.
     */
    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
        process.mInterstitialIsLoaded = true
        process.showAd(context, 4)
    }
}
