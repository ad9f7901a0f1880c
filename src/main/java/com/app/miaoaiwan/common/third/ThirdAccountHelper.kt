/*
 * Wraps the WeChat open SDK. init creates the API object and registers the app id, and the two
 * jump methods then send either a launch-mini-program request or an open-customer-service request.
 * Both jump methods first check that WeChat is installed; if it is not, they only show a toast.
 */
package com.app.miaoaiwan.common.third

import android.app.Application
import android.content.Context
import com.app.miaoaiwan.util.showToast
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** The app's WeChat account: registered at start-up, opens mini programs and WeCom customer service. */
object ThirdAccountHelper {
    private const val WX_APP_ID = "YOUR_WX_APP_ID"
    /**
     * This is set only in init, so calling either jump method before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mWxApi: IWXAPI

    fun init(application: Application) {
        mWxApi = WXAPIFactory.createWXAPI(application, WX_APP_ID, true)
        mWxApi.registerApp(WX_APP_ID)
    }

    fun jumpToMiniProgram(context: Context, originalId: String, path: String) {
        if (!wxInstalled()) return
        mWxApi.sendReq(WXLaunchMiniProgram.Req().apply {
            userName = originalId
            this.path = path
            // Always opens the released version of the mini program.
            miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        })
    }

    fun jumpToCompanyWx(corpId: String, url: String) {
        if (!wxInstalled()) return
        mWxApi.sendReq(WXOpenCustomerServiceChat.Req().apply {
            this.corpId = corpId
            this.url = url
        })
    }

    /**
     * Shows the install prompt as a side effect whenever the check fails.
     */
    private fun wxInstalled(): Boolean = mWxApi.isWXAppInstalled.also { if (!it) showToast("请先安装微信") }
}
