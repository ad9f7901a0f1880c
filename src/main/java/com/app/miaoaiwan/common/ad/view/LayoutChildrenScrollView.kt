/*
 * Does the same guarded layout for a NestedScrollView: any null child skips the whole pass. An
 * exception from the scroll view's own layout is caught, logged to Bugly under its onLayout2
 * messages, and printed rather than thrown.
 */
package com.app.miaoaiwan.common.ad.view

import android.content.Context
import android.util.AttributeSet

import androidx.core.widget.NestedScrollView

import com.tencent.bugly.crashreport.BuglyLog

/*****
 * 存在为空的子View时跳过布局，布局中的异常只记录不抛出
 */
open class LayoutChildrenScrollView : NestedScrollView {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
    }

    override fun onLayout(
            changed: Boolean,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int
    ) {
        // Only Exception is caught, so an Error raised during layout still propagates.
        try {
            for (i in 0 until childCount) {
                getChildAt(i) ?: return
            }
            BuglyLog.e("HbcsEvent", "onLayout2_log1")
            super.onLayout(changed, left, top, right, bottom)
            BuglyLog.e("HbcsEvent", "onLayout2_log2")
        } catch (e: Exception) {
            BuglyLog.e("HbcsEvent", "onLayout2_Exception")
            e.printStackTrace()
        }
    }
}
