package com.app.miaoaiwan.util

import android.app.Activity
import android.os.Handler

object AutoActiveUtil {
    /** Flips a DPA task's auto-activation (running 1 = on) and hands the new value back on the handler. */
    fun changeAutoActive(activity: Activity, running: Int, handler: Handler, block: (Int) -> Unit) {
        val autoActive = if (running == 1) 0 else 1
        showToast(if (autoActive == 1) "已开启自动激活" else "已关闭自动激活")
        handler.post { if (!activity.isFinishing) block(autoActive) }
    }
}
