/*
 * Builds three stacked TextViews: a heading, an HTML-formatted subtitle and a play row showing
 * finish/need. setParam must run before the play row is tapped, because a tap passes the stored ad
 * type, location and config id to LoadAdView.getAdNew. setData can be called any number of times
 * and only rewrites the texts and the enabled state.
 */
package com.app.miaoaiwan.common.widget.sign

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.woochen.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.util.toHtml

/** "Watch videos" block: order, title, subtitle and progress; its button plays the reward video set by setParam. */
class SignVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val tvTitle = TextView(context)
    private val tvSubtitle = TextView(context)
    private val tvPlay = TextView(context)
    private var adType = ""
    private var location = ""
    private var configId = ""
    /**
     * Lazy, so the ad loader is created on the first tap. The cast requires this view's context to
     * be an AppCompatActivity, or that tap throws.
     */
    private val mLoadAdView by lazy { LoadAdView(context as AppCompatActivity) }

    init {
        orientation = VERTICAL
        addView(tvTitle)
        addView(tvSubtitle)
        addView(tvPlay)
        tvPlay.setPadding(0, 16, 0, 16)
        tvPlay.setTextColor(context.getColor(R.color.colorPrimary))
        tvPlay.setOnSingleClickListener { mLoadAdView.getAdNew(adType, location, configId) }
    }

    fun setParam(adType: String, type: String, recordId: String) {
        this.adType = adType
        location = type
        configId = recordId
    }

    fun setData(data: TaskBean) {
        tvTitle.text = "${data.type}. ${data.title}"
        tvSubtitle.text = data.subtitle.toHtml()
        // A non-numeric count becomes 0. For example, finish "3" with need "3" is done. A need of
        // "abc" becomes 0, so any finish counts as done.
        val done = (data.finish.toIntOrNull() ?: 0) >= (data.need.toIntOrNull() ?: 0)
        tvPlay.text = "${data.finish}/${data.need}  " + if (done) "已完成" else "去看视频"
        // Disabling the row once the task is done stops further taps from playing the ad.
        tvPlay.isEnabled = !done
    }

    data class TaskBean(val type: String, val title: String, val subtitle: String, val finish: String, val need: String)
}
