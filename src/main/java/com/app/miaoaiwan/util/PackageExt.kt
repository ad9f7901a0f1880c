/*
 * Package checks added to PackageUtil: whether a package is installed, and the name of this
 * process.
 */
package com.app.miaoaiwan.util

import android.content.Context
import android.content.pm.PackageManager
import cn.woochen.common_config.util.PackageUtil

fun PackageUtil.isApkInstalled(context: Context, packageName: String?): Boolean {
    // A null or empty name counts as not installed, without querying the package manager.
    if (packageName.isNullOrEmpty()) return false
    return try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/** 应用市场任务的包名同样按完整包名判断 */
fun PackageUtil.isApkInstalledForASO(context: Context?, fullPackageName: String?): Boolean =
    context != null && isApkInstalled(context, fullPackageName)

fun PackageUtil.getCurrentProcessName1(context: Context): String {
    val pid = android.os.Process.myPid()
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
    // Falls back to the app's package name when the process list is null or has no entry with this
    // pid.
    return am.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName ?: context.packageName
}
