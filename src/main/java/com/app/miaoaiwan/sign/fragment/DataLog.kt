/*
 * Writes error-level entries to BuglyLog under the shared tag "HbcsEvent". Each method puts its
 * own fixed prefix and an underscore before the given text, and e also attaches an exception.
 */
package com.app.miaoaiwan.sign.fragment

import com.tencent.bugly.crashreport.BuglyLog

object DataLog {
    fun s(b: String?) {
        BuglyLog.e("HbcsEvent", "SignActivity_$b")
    }

    fun c(b: String?) {
        BuglyLog.e("HbcsEvent", "CpaDistributeDialogRookie_$b")
    }

    fun c2(b: String?) {
        BuglyLog.e("HbcsEvent", "CpaDistributeDialog2_$b")
    }

    fun k(b: String?) {
        BuglyLog.e("HbcsEvent", "KsAdProcess_$b")
    }

    fun d(b: String?) {
        BuglyLog.e("HbcsEvent", "DistributeView_$b")
    }

    fun l(b: String?) {
        BuglyLog.e("HbcsEvent", "LoadAdView_$b")
    }

    fun l2(b: String?) {
        BuglyLog.e("HbcsEvent", "LuckDialogView_$b")
    }

    fun t(b: String?) {
        BuglyLog.e("HbcsEvent", "ThirdGameUtil_$b")
    }

    /**
     * No prefix is added here. A null b becomes the text "null" through the string template, as it
     * does after each prefix elsewhere, e.g. "SignActivity_null".
     */
    fun e(b: String?, e: Exception) {
        BuglyLog.e("HbcsEvent", "$b", e)
    }

    fun j(b: String?) {
        BuglyLog.e("HbcsEvent", "CsjAdProcess_$b")
    }
}
