/*
 * Receives the Pangle start result. Only success sets TTAdManagerHolder.sInit; a failure is logged
 * and leaves the flag as it was.
 */
package com.app.miaoaiwan.common.ad.csj

import com.app.miaoaiwan.util.logcom
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * 穿山甲启动结果：成功后 TTAdManagerHolder 才算初始化完成
 */
class TTAdSdkStartCallback : TTAdSdk.Callback {
    override fun success() {
        logcom("csj:start success")
        TTAdManagerHolder.sInit = true
    }

    override fun fail(code: Int, msg: String?) {
        logcom("csj:start fail code:$code message:$msg")
    }
}
