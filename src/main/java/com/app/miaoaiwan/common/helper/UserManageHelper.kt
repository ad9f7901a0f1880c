package com.app.miaoaiwan.common.helper

import android.content.Intent
import cn.woochen.common_config.base.BaseApplication
import cn.woochen.common_config.util.UserPref
import com.app.miaoaiwan.common.activity.LoginActivity

object UserManageHelper {
    private var mToken by UserPref("pref_token", "")

    /** Drops the stored login and opens the login screen in place of every open screen. */
    fun reLogin() {
        mToken = ""
        val context = BaseApplication.context
        context.startActivity(Intent(context, LoginActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
