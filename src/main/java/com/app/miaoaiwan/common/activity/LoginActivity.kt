/*
 * Logs in with a single button. A successful server reply stores the token and the user id in
 * preferences and replaces this screen with the main screen. Missing fields in the reply are
 * stored as empty strings.
 */
package com.app.miaoaiwan.common.activity

import android.view.View
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_config.util.UserPref
import cn.woochen.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.MainActivity
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.bean.LoginBean
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.mvp.CommonModel
import com.app.miaoaiwan.util.Constants

/** Login: the server gives the token (its login time in ms, as SplashActivity reads it) and user id; then the main screen. */
class LoginActivity : BaseMvpNoTitleActivity() {
    /**
     * Backed by the preference key pref_token, with an empty string as the default.
     */
    private var mToken by UserPref("pref_token", "")
    private var mUserId by UserPref(Constants.USER_ID, "")

    override fun setContentView(): Int = R.layout.activity_login

    override fun initContent() {
        findViewById<View>(R.id.tv_login).setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View?) {
                // A new model is created on each click, and only the success path is handled here.
                CommonModel().login(object : BaseObserver<LoginBean>() {
                    override fun success(data: LoginBean?, code: Int?, message: String?) {
                        mToken = data?.token ?: ""
                        mUserId = data?.userId ?: ""
                        finishAndStartActivity(MainActivity::class.java)
                    }
                })
            }
        })
    }
}
