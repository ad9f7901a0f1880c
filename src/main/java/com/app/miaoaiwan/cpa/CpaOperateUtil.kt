package com.app.miaoaiwan.cpa

import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.miaoaiwan.AppApplication
import com.app.miaoaiwan.R
import com.app.miaoaiwan.util.logcom

object CpaOperateUtil {
    /** How often each task app was opened from its detail screen. */
    val appTimes = mutableMapOf<String, Int>()

    /** Taps the "perform" button of step [step] (1 = first) of the detail screen's step list. */
    fun clickStepsTopBtn(activity: CpaDetailActivity, step: Int) {
        val rv = activity.findViewById<RecyclerView>(R.id.rv_steps)
        rv.scrollToPosition(step - 1)
        rv.post { rv.findViewHolderForAdapterPosition(step - 1)?.itemView?.findViewById<View>(R.id.tv_step_perform)?.performClick() }
    }

    /** Today's foreground time (ms) of the installed app market named [marketName]; null if unknown. */
    fun getAppMarketTime(marketName: String): Long? {
        val context = AppApplication.mContext
        val pm = context.packageManager
        val pkg = pm.getInstalledApplications(0).firstOrNull { pm.getApplicationLabel(it).toString() == marketName }?.packageName ?: return null
        val manager = context.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager ?: return null
        val now = System.currentTimeMillis()
        return manager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - 24 * 3600 * 1000L, now)
            ?.filter { it.packageName == pkg }?.sumOf { it.totalTimeInForeground }
    }

    /** Sets the open count of the task app [packageName]. */
    fun recordAppTimes(activity: CpaDetailActivity, times: Int, packageName: String) {
        appTimes[packageName] = times
        logcom("${activity.localClassName} $packageName 打开次数：$times")
    }

    /** Opens the app market [marketPackage] on the page of [packageName] to do the steps there. */
    fun doWithStepsTasks(marketPackage: String?, packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (!marketPackage.isNullOrBlank()) intent.setPackage(marketPackage)
        AppApplication.mContext.startActivity(intent)
    }
}
