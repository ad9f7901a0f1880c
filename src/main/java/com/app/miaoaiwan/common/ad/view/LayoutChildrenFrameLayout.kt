/*
 * Lays out a FrameLayout's children only when none of them comes back null. Each pass is recorded
 * to Bugly before and after the parent layout runs. An exception thrown during layout is logged
 * and printed instead of propagating to the caller.
 */
package com.app.miaoaiwan.common.ad.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.tencent.bugly.crashreport.BuglyLog

/*****
 * 存在为空的子View时跳过布局，布局中的异常只记录不抛出
 */
open class LayoutChildrenFrameLayout : FrameLayout {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {}

    override fun onLayout(
            changed: Boolean,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int
    ) {
        try {
            // A single null child ends onLayout at once, so no child is positioned in that pass
            // and neither Bugly message is written.
            for (i in 0 until childCount) {
                getChildAt(i) ?: return
            }
            BuglyLog.e("HbcsEvent", "onLayout_log1")
            super.onLayout(changed, left, top, right, bottom)
            BuglyLog.e("HbcsEvent", "onLayout_log2")
        } catch (e: Exception) {
            BuglyLog.e("HbcsEvent", "onLayout_Exception")
            e.printStackTrace()
        }
    }
}
