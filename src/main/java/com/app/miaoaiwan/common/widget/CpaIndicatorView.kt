/*
 * Draws a centred row of dots, one per page, with the selected dot in red. bind stores the pager
 * and the count, and selectPosition updates the selection and moves the pager to match. The view
 * does not listen to the pager, so swipes change the dots only when they are forwarded to
 * selectPosition.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.app.miaoaiwan.util.getDp

/** Dots for the step cards; selecting a dot turns the bound pager. */
class CpaIndicatorView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var count = 0
    private var selected = 0
    private var viewPager: ViewPager2? = null

    fun bind(viewPager: ViewPager2, count: Int) {
        this.viewPager = viewPager
        this.count = count
        invalidate()
    }

    fun selectPosition(position: Int, smoothScroll: Boolean) {
        selected = position
        // Moves the pager only when it is on another page, which avoids a redundant page change.
        if (viewPager?.currentItem != position) viewPager?.setCurrentItem(position, smoothScroll)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val r = getDp(3f)
        // Dot centres are 4r apart, and the row is centred on the view. For example, with width
        // 100 px, r 6 px and 3 dots, start is 50 - 2*12 = 26, so centres fall at 26, 50 and 74.
        val start = width / 2f - (count - 1) * r * 2
        for (i in 0 until count) {
            paint.color = if (i == selected) Color.parseColor("#FF475E") else Color.parseColor("#CCCCCC")
            canvas.drawCircle(start + i * r * 4, height / 2f, r, paint)
        }
    }
}
