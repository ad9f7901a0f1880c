/*
 * start() packs a location and a Serializable AdvertInfo into the intent. initContent unpacks them
 * and passes the platform, the advert code and the ad id to LoadAdView.getInterstitialAd.
 */
package com.app.miaoaiwan.sign.activity

import android.content.Context
import android.content.Intent
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.bean.AdvertInfo
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.widget.LoadAdView

/**
 * 互动(插屏)广告页：按服务端下发的平台和代码位加载，广告关闭或加载失败时结束
 */
class InteractionAdActivity : BaseMvpNoTitleActivity() {
    /**
     * lazy means the LoadAdView is built with this activity only when initContent first uses it.
     */
    private val mLoadAdView by lazy { LoadAdView(this) }

    override fun setContentView() = R.layout.activity_interaction_ad

    override fun initContent() {
        val data = intent.getSerializableExtra(DATA) as AdvertInfo
        // A missing location extra becomes an empty string. adPlatform arrives as a string and is
        // turned into an Int here.
        mLoadAdView.getInterstitialAd(intent.getStringExtra(LOCATION) ?: "", data.adPlatform.toInt(), data.advertCode, data.adId,
            object : LoadAdView.StateListener {
                override fun adDismiss() = finish()

                override fun adFail() = finish()
            })
    }

    companion object {
        /**
         * These extra keys are shared by start() and initContent, and both sides rely on the same
         * pair.
         */
        private const val LOCATION = "location"
        private const val DATA = "data"

        fun start(context: Context, location: String, configId: String, data: AdvertInfo) {
            context.startActivity(Intent(context, InteractionAdActivity::class.java)
                .putExtra(LOCATION, location)
                .putExtra(DATA, data))
        }
    }
}
