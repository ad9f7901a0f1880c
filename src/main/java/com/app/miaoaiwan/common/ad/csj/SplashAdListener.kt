/*
 * Drives a Pangle splash ad into a given container. A successful load is only logged. After a
 * successful render, the ad gets a listener that forwards show, click and close to the process's
 * lifecycle, and is then shown in the emptied container. Load and render failures are reported as
 * adLoadFail.
 */
package com.app.miaoaiwan.common.ad.csj

import android.content.Context
import android.view.ViewGroup
import com.app.miaoaiwan.util.logcom
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative

/**
 * 穿山甲开屏：渲染成功后放进 containerView，展示/点击/关闭/失败转给 process 的 mAdLoadLifecycle
 */
class SplashAdListener(
    private val process: CsjAdProcess,
    private val innerCodeId: String,
    private val containerView: ViewGroup?,
    private val context: Context
) : TTAdNative.CSJSplashAdListener {
    /**
     * Nothing is shown yet; display waits for onSplashRenderSuccess.
     */
    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
        logcom("csj:splash load success")
    }

    override fun onSplashLoadFail(error: CSJAdError?) {
        logcom("csj:splash onError code:${error?.code} message:${error?.msg}")
        process.mAdLoadLifecycle?.adLoadFail(innerCodeId, "csj_code:${error?.code} message:${error?.msg}")
    }

    override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
        // Without a container there is nowhere to show the splash.
        if (ad == null || containerView == null) {
            // A null ad is reported the same way as a missing container.
            process.mAdLoadLifecycle?.adLoadFail(innerCodeId, "csj:开屏无容器")
            return
        }
        // The listener is attached before showSplashView, so it is in place when the ad is
        // displayed.
        ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(ad: CSJSplashAd?) {
                logcom("csj:splash onAdShow")
                process.mAdLoadLifecycle?.adPlayStart(innerCodeId)
            }

            override fun onSplashAdClick(ad: CSJSplashAd?) {
                logcom("csj:splash onAdClicked")
                process.mAdLoadLifecycle?.adClicked(innerCodeId)
            }

            override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                logcom("csj:splash onAdClose $closeType")
                // The close type is only logged; every close is reported as dismissed.
                process.mAdLoadLifecycle?.adDismissed(innerCodeId)
            }
        })
        // Clears the container first so the splash is its only child.
        containerView.removeAllViews()
        ad.showSplashView(containerView)
    }

    override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
        logcom("csj:splash onRenderFail code:${error?.code} message:${error?.msg}")
        process.mAdLoadLifecycle?.adLoadFail(innerCodeId, "csj_code:${error?.code} message:${error?.msg}")
    }
}
