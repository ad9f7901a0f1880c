/*
 * Shows the first Baidu express ad from a load inside a container view and passes load failures to
 * the owning BdAdProcess. On success it clears the container and attaches the interaction, dislike
 * and close listeners, each given this listener and the full response list. It then renders the
 * ad, binds the activity and adds the ad view. Both the no-ad and native-fail callbacks report to
 * mAdLoadLifecycle.adLoadFail under innerCodeId.
 */
package com.app.miaoaiwan.common.ad.bd

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.app.miaoaiwan.common.ad.IAdProcess
import com.app.miaoaiwan.util.logcom
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.ExpressResponse

class BdInfoFlowExpressAdListener(val process: BdAdProcess, val containerView: ViewGroup?, val innerCodeId: String, private val context: Context?) : BaiduNativeManager.ExpressAdListener {
    override fun onNativeLoad(nativeResponses: MutableList<out ExpressResponse>) {
        // An empty response list is ignored, and no failure is reported to the lifecycle.
        if (!nativeResponses.isEmpty()) {
            "bd:loadInfoFlowAd_onNativeLoad".logcom()
            // If containerView is null, nothing is logged or shown.
            containerView?.also {
                if (containerView.childCount > 0) {
                    containerView.removeAllViews()
                }
                // Only the first response is displayed. Any further entries reach only the three
                // listeners.
                val response = nativeResponses[0]
                response.setInteractionListener(BdExpressInteractionListener(this, nativeResponses))
                response.setAdDislikeListener(BdExpressDislikeListener(this, nativeResponses))
                response.setAdCloseListener(BdExpressCloseListener(this, nativeResponses))
                response.render()
                response.bindInteractionActivity(context as Activity)
                containerView.addView(response.expressAdView)
            }
        }
    }

    override fun onVideoDownloadSuccess() {
    }

    override fun onVideoDownloadFailed() {
    }

    override fun onLpClosed() {
        "bd:loadInfoFlowAd_onLpClosed".logcom()
    }

    override fun onNoAd(code: Int, msg: String, expressResponse: ExpressResponse?) {
        "bd:loadInfoFlowAd_onNoAd code:$code message:$msg".logcom()
        process.mAdLoadLifecycle?.adLoadFail(innerCodeId, "bd:onNoAd code:$code message:$msg")
    }

    override fun onNativeFail(errorCode: Int, message: String, expressResponse: ExpressResponse?) {
        "bd:loadInfoFlowAd_onNativeFail code:$errorCode message:$message".logcom()
        // This path differs from onNoAd only in its message prefix, "bd_onNativeFail" against
        // "bd:onNoAd".
        process.mAdLoadLifecycle?.adLoadFail(innerCodeId, "bd_onNativeFail code:$errorCode message:$message")
    }
}
