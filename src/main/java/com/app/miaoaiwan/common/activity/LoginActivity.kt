package com.app.miaoaiwan.common.activity

import android.view.View
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_config.util.UserPref
import cn.woochen.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.MainActivity
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity

/** Login: stores the login time as the token (SplashActivity reads it as epoch millis) and opens the main screen. */
class LoginActivity : BaseMvpNoTitleActivity() {
    private var mToken by UserPref("pref_token", "")

    override fun setContentView(): Int = R.layout.activity_login

    override fun initContent() {
        findViewById<View>(R.id.tv_login).setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View?) {
                mToken = System.currentTimeMillis().toString()
                finishAndStartActivity(MainActivity::class.java)
            }
        })
    }
}
