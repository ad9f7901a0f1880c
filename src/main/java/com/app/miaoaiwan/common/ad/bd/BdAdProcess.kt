/*
 * Wraps the Baidu SDK behind IAdProcess. A reward video is built on each load, with a listener
 * that forwards its events to the lifecycle and shows the video as soon as it downloads. Express
 * ads are handed to the flow listener together with this process and the container.
 */
package com.app.miaoaiwan.common.ad.bd

import android.content.Context
import android.view.ViewGroup

import com.app.miaoaiwan.common.ad.IAdProcess
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.showToast
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.RewardVideoAd

/**
 * Baidu implementation of IAdProcess: slot 1 reward video (shown once cached), slots 5 and 6 an express ad in the
 * container. Other slot types load nothing.
 */
class BdAdProcess : IAdProcess {
    override var mAdLoadLifecycle: IAdProcess.AdLoadLifecycle? = null
    /**
     * Replaced on every slot-1 load; showAd reads it, and release only drops the reference.
     */
    private var mRewardVideoAd: RewardVideoAd? = null

    override fun loadAd(context: Context, slotType: Int, codeId: String, isPortation: Boolean, innerCodeId: String, containerView: ViewGroup?, timeout: Int) {
        when (slotType) {
            1 -> loadRewardVideo(context, codeId, innerCodeId)
            // A new manager is created on each call. The flow listener receives this process, so
            // its callbacks reach the same lifecycle.
            5, 6 -> BaiduNativeManager(context, codeId).loadExpressAd(RequestParameters.Builder().build(),
                    BdInfoFlowExpressAdListener(this, containerView, innerCodeId, context))
        }
    }

    private fun loadRewardVideo(context: Context, codeId: String, innerCodeId: String) {
        mRewardVideoAd = RewardVideoAd(context, codeId, object : RewardVideoAd.RewardVideoAdListener {
            override fun onAdLoaded() {
                "bd:loadRewardVideo_onAdLoaded".logcom()
            }

            // Failures reach the lifecycle as adLoadFail, with the reason prefixed.
            override fun onAdFailed(reason: String?) {
                "bd:loadRewardVideo_onAdFailed $reason".logcom()
                mAdLoadLifecycle?.adLoadFail(innerCodeId, "bd:onAdFailed $reason")
            }

            // Shows the ad automatically once the video is downloaded; showAd checks isReady again
            // first.
            override fun onVideoDownloadSuccess() {
                showAd(context, 1)
            }

            override fun onAdShow() {
                mAdLoadLifecycle?.adPlayStart(innerCodeId)
            }

            override fun onAdClick() {
                mAdLoadLifecycle?.adClicked(innerCodeId)
            }

            // A false verification skips adReward entirely.
            override fun onRewardVerify(rewardVerify: Boolean) {
                if (rewardVerify) {
                    mAdLoadLifecycle?.adReward(innerCodeId)
                }
            }

            override fun playCompletion() {
                mAdLoadLifecycle?.adPlayComplete(innerCodeId)
            }

            // Reported as dismissed whatever share of the video was played.
            override fun onAdClose(playScale: Float) {
                mAdLoadLifecycle?.adDismissed(innerCodeId)
            }
        })
        mRewardVideoAd?.load()
    }

    override fun showAd(context: Context, slotType: Int) {
        if (slotType == 1) {
            // Covers both cases, no ad loaded and an ad not yet ready, with a toast and no
            // lifecycle callback.
            if (mRewardVideoAd?.isReady != true) {
                showToast("视频加载失败，请重试")
                return
            }
            mRewardVideoAd?.show()
        }
    }

    override fun release() {
        mRewardVideoAd = null
    }
}
