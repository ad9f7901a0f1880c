/*
 * Receives the Kuaishou SDK init result and only logs it, with the code and message on failure.
 */
package com.app.miaoaiwan.common.ad

import com.app.miaoaiwan.util.logcom
import com.kwad.sdk.api.KsInitCallback

/**
 * 快手SDK启动结果，只记日志
 */
class KsStartCallback : KsInitCallback {
    override fun onSuccess() {
        logcom("ks:start onSuccess")
    }

    override fun onFail(code: Int, msg: String) {
        logcom("ks:start onFail code:$code message:$msg")
    }
}
