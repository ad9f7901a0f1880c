/*
 * Starts four ad SDKs and turns a numeric platform code into an IAdProcess that handles that
 * platform's ads. init configures and starts each SDK in turn, and each start reports back through
 * the listener or callback passed to it. getAdPlatformInstance only builds objects, so init is
 * meant to run first.
 */
package com.app.miaoaiwan.common.ad

import android.content.Context

import com.app.miaoaiwan.common.ad.bd.BDSdk
import com.app.miaoaiwan.common.ad.bd.BdAdProcess
import com.app.miaoaiwan.common.ad.csj.CsjAdProcess
import com.app.miaoaiwan.common.ad.csj.TTAdManagerHolder
import com.app.miaoaiwan.common.ad.gdt.GdtAdProcess
import com.app.miaoaiwan.common.ad.ks.KsAdProcess
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig
import com.qq.e.comm.managers.GDTAdSdk

object AdPlatformFactory {
    fun init(context: Context) {
        //穿山甲初始化
        TTAdManagerHolder.init(context)
        //广点通初始化
        GDTAdSdk.initWithoutStart(context, "YOUR_GDT_APP_ID")
        // initWithoutStart only configures GDT; start then launches it and reports to
        // GdtStartListener, so these two calls must stay in this order.
        GDTAdSdk.start(GdtStartListener())
        //快手初始化
        KsAdSDK.init(context, SdkConfig.Builder()
                .appId("YOUR_KS_APP_ID")
                .showNotification(true)
                .debug(true)
                .setStartCallback(KsStartCallback())
                .build())
        KsAdSDK.start()
        //百度初始化
        BDSdk.init(context)
    }

    /**
     * Builds a new instance on every call. Any code outside 1 to 4, such as 0 or 5, matches no
     * branch and returns null, so callers must handle null.
     */
    fun getAdPlatformInstance(platformType: Int): IAdProcess? {
        var adProcess: IAdProcess? = null
        when (platformType) {
            // 广点通
            1 -> {
                adProcess = GdtAdProcess()
            }
            // 穿山甲
            2 -> {
                adProcess = CsjAdProcess()
            }
            // 快手
            3 -> {
                adProcess = KsAdProcess()
            }
            // 百度
            4 -> {
                adProcess = BdAdProcess()
            }
        }
        return adProcess
    }
}
