/*
 * Starts TTAdSdk and hands out its TTAdManager. The sInit flag, which TTAdSdkStartCallback sets
 * after the SDK starts, guards both steps.
 */
package com.app.miaoaiwan.common.ad.csj

import android.content.Context

import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk

object TTAdManagerHolder {
    private const val TAG="TTAdManagerHolder"
    // Set by TTAdSdkStartCallback once the SDK has started.
    internal var sInit: Boolean = false

    /**
     * Throws until sInit is true. init does not set the flag itself; only the start callback does.
     */
    fun get(): TTAdManager {
        if (!sInit) throw RuntimeException("TTAdSdk is not init, please check.")
        return TTAdSdk.getAdManager()
    }

    fun isInit(): Boolean {
        return sInit
    }

    fun init(context: Context) {
        doInit(context)
    }

    private fun doInit(context: Context) {
        // Once sInit is true, later init calls do nothing, so the SDK is not configured or started
        // twice after a successful start.
        if (!sInit) {
            TTAdSdk.init(context, buildConfig())
            TTAdSdk.start(TTAdSdkStartCallback())
        }
    }

    private fun buildConfig(): TTAdConfig {
        return TTAdConfig.Builder()
                .appId("YOUR_CSJ_APP_ID")
                .useMediation(false)
                .debug(UrlConstainer.SHOW_LOG)
                .build()
    }
}
