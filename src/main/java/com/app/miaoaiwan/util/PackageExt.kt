package com.app.miaoaiwan.util

import android.content.Context
import android.content.pm.PackageManager
import cn.woochen.common_config.util.PackageUtil

fun PackageUtil.isApkInstalled(context: Context, packageName: String?): Boolean {
    if (packageName.isNullOrEmpty()) return false
    return try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
