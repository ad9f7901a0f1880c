package com.app.miaoaiwan.util

import android.content.Context
import cn.woochen.common_config.util.SystemAppUtil

/** Opens the app with this package; says so when it is not installed. */
fun SystemAppUtil.openApp(context: Context, packageName: String) {
    val intent = context.packageManager.getLaunchIntentForPackage(packageName)
    if (intent == null) showToast("请先安装应用") else context.startActivity(intent)
}
