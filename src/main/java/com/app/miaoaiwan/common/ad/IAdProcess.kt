/*
 * The common shape of the ad platform wrappers: a caller loads a slot, may ask to show it, and
 * releases the held ads. All progress arrives through the lifecycle, and each call is tagged with
 * the local slot id. In the shown implementations, slotType 1 is reward video, 3 splash, 4
 * interstitial, 5 banner and 6 info flow.
 */
package com.app.miaoaiwan.common.ad

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * 一个广告平台的加载与展示，结果通过 mAdLoadLifecycle 回调
 */
interface IAdProcess {
    /**
     * The shown implementations call it with ?., so leaving it null drops the events.
     */
    var mAdLoadLifecycle: AdLoadLifecycle?

    fun loadAd(context: Context, slotType: Int, codeId: String, isPortation: Boolean, innerCodeId: String, containerView: ViewGroup? = null, timeout: Int = 5000)

    fun showAd(context: Context, slotType: Int)

    fun release()

    interface AdLoadLifecycle {
        fun adLoadFail(innerCodeId: String, msgError: String)
        fun adLoadStart(innerCodeId: String)
        fun adLoadComplete(innerCodeId: String, adData: View?, time: Long?)
        fun adShowed(innerCodeId: String)
        fun adClicked(innerCodeId: String)
        fun adPlayStart(innerCodeId: String)
        fun adDismissed(innerCodeId: String)
        fun adPlayComplete(innerCodeId: String)
        fun aDExpose(innerCodeId: String)
        fun adReward(innerCodeId: String)
        fun onDownloading(innerCodeId: String)
        fun onDownloaded(innerCodeId: String)
        fun onInstalled(innerCodeId: String)
    }
}
