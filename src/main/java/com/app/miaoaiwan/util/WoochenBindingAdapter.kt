/*
 * Setters for data-binding layouts: text on a TextView, and images loaded through GlideUtil.
 */
package com.app.miaoaiwan.util

import android.widget.ImageView
import android.widget.TextView
import cn.woochen.common_config.util.GlideUtil
import com.app.miaoaiwan.R

fun setText(view: TextView, text: String?) {
    view.text = text
}

fun loadImage(view: ImageView, url: String?, circle: Boolean) {
    // Only the circle path passes ic_launcher1, twice, as GlideUtil's fallback images.
    if (circle) GlideUtil.loadCircle(view.context, url, view, R.mipmap.ic_launcher1, R.mipmap.ic_launcher1)
    else GlideUtil.load(view.context, url, view)
}
