/*
 * A blank or whitespace-only appletId falls back to SystemAppUtil.openWxApp, and appletPath is
 * passed through unchanged.
 */
package com.app.miaoaiwan.util

import android.content.Context
import cn.woochen.common_config.util.SystemAppUtil
import com.app.miaoaiwan.common.third.ThirdAccountHelper

/** 有小程序id时打开该小程序，否则打开微信 */
fun SystemAppUtil.openMiniProgram(context: Context, appType: String, appletId: String, appletPath: String) {
    if (appletId.isNotBlank()) ThirdAccountHelper.jumpToMiniProgram(context, appletId, appletPath)
    else openWxApp(context)
}
