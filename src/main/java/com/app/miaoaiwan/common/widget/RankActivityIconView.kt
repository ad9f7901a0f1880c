/*
 * Adds a floating entry icon at the bottom-right of the host activity's content frame. checkView
 * creates the icon on first use, points its click at the rank page for the given type, and shows
 * it; hideView hides it. The host is resolved through a lambda at call time, so a fragment can be
 * passed before it is attached.
 */
package com.app.miaoaiwan.common.widget

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.woochen.common_config.helper.OnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.CommonWebviewActivity
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.util.getDp
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.setOnSingleClickListener
import com.app.miaoaiwan.util.visible

/** 排行活动的悬浮入口：checkView在页面右下角显示图标，点击打开该类页面的排行页 */
class RankActivityIconView(private val host: () -> FragmentActivity?) {
    constructor(activity: AppCompatActivity) : this({ activity })
    /**
     * The fragment's activity is read on each checkView; while the fragment is detached, checkView
     * does nothing.
     */
    constructor(fragment: Fragment) : this({ fragment.activity })

    enum class RankType { HOME, EARN, INVITE }

    private var icon: ImageView? = null

    fun checkView(type: RankType) {
        val activity = host() ?: return
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        // The icon is created and added only once. Later calls reuse it and just rebind the click
        // and show it.
        val view = icon ?: ImageView(activity).also {
            it.setImageResource(R.drawable.ic_rank_activity)
            val size = 56f.getDp().toInt()
            val params = FrameLayout.LayoutParams(size, size, Gravity.END or Gravity.BOTTOM)
            // The icon is 56 dp square, with margins of a quarter of that (14 dp) on the right and
            // twice that (112 dp) at the bottom. At a density of 3 these are 168, 42 and 336 px.
            params.setMargins(0, 0, size / 4, size * 2)
            content.addView(it, params)
            icon = it
        }
        view.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View?) {
                // The type name is lowercased, so EARN opens h5Url + "rank.html?type=earn".
                CommonWebviewActivity.start(activity, UrlConstainer.h5Url + "rank.html?type=" + type.name.lowercase())
            }
        })
        view.visible()
    }

    fun hideView() {
        icon?.gone()
    }
}
