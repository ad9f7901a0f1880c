package com.app.miaoaiwan.cpa

import androidx.viewpager2.widget.ViewPager2
import com.app.miaoaiwan.common.widget.CpaIndicatorView

/** Keeps the step dialog's dots on the card shown. */
class CpaCardPageCallback(private val cpaIndicatorView: CpaIndicatorView?) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        cpaIndicatorView?.selectPosition(position, false)
    }
}
