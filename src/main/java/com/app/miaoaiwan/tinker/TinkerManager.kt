/*
 * Holds the app's ApplicationLike for Tinker. setTinkerApplicationLike stores it,
 * initFastCrashProtect wraps the default crash handler, setUpgradeRetryEnable needs the stored
 * value, and installTinker installs Tinker only once.
 */
package com.app.miaoaiwan.tinker

import android.os.SystemClock
import com.tencent.tinker.entry.ApplicationLike
import com.tencent.tinker.lib.listener.DefaultPatchListener
import com.tencent.tinker.lib.patch.UpgradePatch
import com.tencent.tinker.lib.reporter.DefaultLoadReporter
import com.tencent.tinker.lib.reporter.DefaultPatchReporter
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper
import com.tencent.tinker.lib.tinker.TinkerInstaller
import com.tencent.tinker.lib.util.UpgradePatchRetry

/** Installs Tinker once for the app's ApplicationLike; a patched start that crashes at once drops the patch. */
object TinkerManager {
    /**
     * Crash window after start, in elapsed-realtime milliseconds.
     */
    private const val QUICK_CRASH_MS = 10_000L
    private var applicationLike: ApplicationLike? = null
    private var installed = false

    fun setTinkerApplicationLike(appLike: ApplicationLike) {
        applicationLike = appLike
    }

    fun initFastCrashProtect() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            val appLike = applicationLike
            // A start at 5000 ms and a crash at 12000 ms give 7000, which is under 10000, so the
            // patch is cleaned. A crash at 16000 ms keeps it.
            if (appLike != null && TinkerApplicationHelper.isTinkerLoadSuccess(appLike)
                && SystemClock.elapsedRealtime() - appLike.applicationStartElapsedTime < QUICK_CRASH_MS) {
                TinkerApplicationHelper.cleanPatch(appLike)
            }
            // Chained afterward, so the earlier handler still sees every crash.
            previous?.uncaughtException(thread, e)
        }
    }

    fun setUpgradeRetryEnable(enable: Boolean) {
        // Throws if setTinkerApplicationLike has not run yet.
        UpgradePatchRetry.getInstance(applicationLike!!.application).setRetryEnable(enable)
    }

    fun installTinker(appLike: ApplicationLike) {
        if (installed) return
        val app = appLike.application
        TinkerInstaller.install(appLike, DefaultLoadReporter(app), DefaultPatchReporter(app), DefaultPatchListener(app),
            TinkerResultService::class.java, UpgradePatch())
        // Set only after install returns, so an install that throws leaves it false.
        installed = true
    }
}
