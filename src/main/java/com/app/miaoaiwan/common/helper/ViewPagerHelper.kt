/*
 * Bridges a ViewPager2 to a MagicIndicator by registering a page-change callback that forwards
 * scroll, selection and scroll-state events unchanged.
 */
package com.app.miaoaiwan.common.helper

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

object ViewPagerHelper {
    /** Passes the pager's page events on to the indicator. */
    fun bind2(magicIndicator: MagicIndicator?, viewPager: ViewPager2?) {
        // A null pager registers nothing. Each call adds another callback, so binding the same
        // pager twice forwards every event twice.
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                magicIndicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator?.onPageScrollStateChanged(state)
            }
        })
    }
}
