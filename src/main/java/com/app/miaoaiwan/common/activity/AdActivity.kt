/*
 * initContent asks LoadAdView for a SPLASH_VIDEO ad drawn into splash_container. Either outcome,
 * dismiss or failure, finishes the activity and returns to the screen that called start.
 */
package com.app.miaoaiwan.common.activity

import android.app.Activity
import android.content.Intent
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.ad.server.AdType
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.widget.LoadAdView

/**
 * app首次启动或从后台回到前台时的开屏广告，广告关闭或没有广告时结束
 */
class AdActivity : BaseMvpNoTitleActivity() {
    /**
     * Lazy, so LoadAdView is created in initContent, after the layout holding splash_container is
     * set.
     */
    private val mLoadAdView by lazy { LoadAdView(this) }

    override fun setContentView() = R.layout.activity_ad

    override fun initContent() {
        mLoadAdView.getAdNew(AdType.SPLASH_VIDEO, "0", "0", stateListener = object : LoadAdView.StateListener {
            override fun adDismiss() = finish()

            override fun adFail() = finish()
        }, viewContainer = findViewById(R.id.splash_container))
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, AdActivity::class.java))
        }
    }
}
