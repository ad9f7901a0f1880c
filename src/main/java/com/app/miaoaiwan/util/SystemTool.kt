package com.app.miaoaiwan.util

import android.app.ActivityManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings

object SystemTool {
    /** Brings this app's task back to the front. */
    fun setTopApp(context: Context) {
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).appTasks.firstOrNull()?.moveToFront()
    }

    /** True when usage stats can be read (usage access granted). */
    fun getUsageStatsList(context: Context): Boolean {
        val manager = context.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager ?: return false
        val now = System.currentTimeMillis()
        return !manager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - 24 * 3600 * 1000L, now).isNullOrEmpty()
    }

    /** True when the device has a usage-access settings screen to send the user to. */
    fun isNoOption(context: Context): Boolean =
        context.packageManager.queryIntentActivities(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()
}
