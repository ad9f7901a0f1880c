/*
 * Receives the GDT SDK start result and only logs it, with the exception message on failure.
 */
package com.app.miaoaiwan.common.ad

import com.app.miaoaiwan.util.logcom
import com.qq.e.comm.managers.GDTAdSdk

/**
 * 广点通SDK启动结果，只记日志
 */
class GdtStartListener : GDTAdSdk.OnStartListener {
    override fun onStartSuccess() {
        logcom("gdt:start onStartSuccess")
    }

    override fun onStartFailed(e: Exception) {
        logcom("gdt:start onStartFailed message:${e.message}")
    }
}
