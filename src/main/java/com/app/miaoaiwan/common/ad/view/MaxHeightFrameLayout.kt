/*
 * Limits how tall the layout measures itself to half the display height, by rewriting the height
 * spec before FrameLayout measures its children.
 */
package com.app.miaoaiwan.common.ad.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** 广告容器：高度不超过屏幕高度的一半 */
class MaxHeightFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val max = resources.displayMetrics.heightPixels / 2
        // On a 2000 px display max is 1000, so an UNSPECIFIED spec or EXACTLY 1200 becomes AT_MOST
        // 1000, while EXACTLY 800 stays.
        val limited = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(heightMeasureSpec) > max
        super.onMeasure(widthMeasureSpec, if (limited) MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST) else heightMeasureSpec)
    }
}
