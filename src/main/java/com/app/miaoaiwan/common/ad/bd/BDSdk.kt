/*
 * Sets up the Baidu ad SDK with the app name taken from resources. Debug output follows
 * UrlConstainer.SHOW_LOG, and BDSdkInitListener receives the result of initialization.
 */
package com.app.miaoaiwan.common.ad.bd

import android.content.Context

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.baidu.mobads.sdk.api.BDAdConfig
import com.baidu.mobads.sdk.api.BDDialogParams
import com.baidu.mobads.sdk.api.MobadsPermissionSettings

object BDSdk {
    private const val baiduSdkAppId = "YOUR_BAIDU_APP_SID"
    /**
     * 初始化百度广告sdk
     */
    fun init(context: Context) {
        val builder = BDAdConfig.Builder()
                .setAppName(context.getString(R.string.app_name))
                .setAppsid(baiduSdkAppId)
                .setDialogParams(BDDialogParams.Builder()
                        .setDlDialogType(0)
                        .setDlDialogAnimStyle(0)
                        .build())
                .setDebug(UrlConstainer.SHOW_LOG)
                .setWXAppid("YOUR_WX_APP_ID")
                .setBDAdInitListener(BDSdkInitListener())
        // Building the config does not apply it; config.init() does that below. This leaves room
        // to set the device ID permission before the SDK starts.
        val config = builder.build(context)
        //在初始化前调用
        MobadsPermissionSettings.setPermissionReadDeviceID(true)
        config.init()
    }
}
