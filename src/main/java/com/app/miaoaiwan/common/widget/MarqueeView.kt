/*
 * Horizontal scroll view hosting a single LinearLayout row. Views added to the queue line up in
 * that row, and a self-reposting task scrolls the row until its end, then jumps back to the start.
 * startScroll restarts the task. clear stops it, empties the row and resets the position, and
 * detaching from the window stops it as well.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

/** 横向跑马灯：队列中的view依次排开，向左循环滚动 */
class MarqueeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {
    private val queue = LinearLayout(context)
    private var speed = 2
    private var viewMargin = 0
    /**
     * If the row is no wider than the view, the right-hand side is 0 or less, so every tick resets
     * to 0 and nothing moves.
     */
    private val scrollTask = object : Runnable {
        override fun run() {
            // 滚到末尾后从头开始
            if (scrollX >= queue.width - width) scrollTo(0, 0) else scrollBy(speed, 0)
            // A 16 ms delay gives about 62 steps a second, so the default speed of 2 moves about
            // 125 px per second.
            postDelayed(this, 16)
        }
    }

    init {
        isHorizontalScrollBarEnabled = false
        addView(queue)
    }

    /** 每帧滚动的像素 */
    fun setScrollSpeed(speed: Int) {
        this.speed = speed
    }

    fun setViewMargin(margin: Int) {
        viewMargin = margin
    }

    fun addViewInQueue(view: View) = addViewInQueue(view, queue.childCount)

    fun addViewInQueue(view: View, index: Int) {
        val params = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // The margin is read when a view is added, so setViewMargin affects only views added
        // afterwards.
        params.marginEnd = viewMargin
        // Out-of-range indexes are clamped. For example, -1 becomes 0, and 99 with 3 children
        // becomes 3, which appends.
        queue.addView(view, index.coerceIn(0, queue.childCount), params)
    }

    fun startScroll() {
        // Removing the task first keeps repeated calls from running two scroll loops.
        removeCallbacks(scrollTask)
        post(scrollTask)
    }

    fun clear() {
        removeCallbacks(scrollTask)
        queue.removeAllViews()
        scrollTo(0, 0)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(scrollTask)
        super.onDetachedFromWindow()
    }
}
