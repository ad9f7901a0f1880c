/*
 * Animates ViewPager2 page changes, choosing the effect by the page's view id. The floor page
 * slides and dims its inner list. The ceil page fades and, while fromFloorPage is true, also
 * slides and scales. Pages with any other id only get their elevation set.
 */
package com.app.miaoaiwan.home.mention.two

import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.app.hbcsplus.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class TwoLevelTransformer(
    private val mViewPager: ViewPager2,
    private val mExpendPointView: ExpendPointView
) : ViewPager2.PageTransformer {
    private var mListView: View? = null
    var fromFloorPage = true

    override fun transformPage(page: View, position: Float) {
        when (page.id) {
            R.id.two_level_floor_page -> {
                doInFloorPage(page, position)
            }
            R.id.two_level_ceil_page -> {
                doInCeilPage(page, position)
            }
        }

        // A lower position gives a higher elevation, so the page with the lower position draws on
        // top.
        ViewCompat.setElevation(page, (mViewPager.offscreenPageLimit - position))
    }

    private fun doInFloorPage(page: View, position: Float) {
        mListView = page.findViewById(R.id.svscrollouter)
        if (position > -1) {
            page.translationY = 0F
        } else {
            // Past -1 the page moves by its height times the overshoot: a height of 1000 at
            // position -1.5 gives 1000 × (1.5 − 1) = 500.
            page.translationY = page.height * (abs(position) - floorPageVisibleOffset)
        }
        var alpha = 1f
        alpha = if (abs(position) < 0.21f) {
            1F
        } else {
            // Once the page is away from rest, the list alpha follows the point view's
            // backgroundAlpha divided by 255 and never drops below 0.5.
            max(mExpendPointView.backgroundAlpha / 255f, 0.5f)
        }
        mListView?.alpha = alpha
    }
    private fun doInCeilPage(page: View, position: Float) {
        if (fromFloorPage) {
            page.translationY = -(300 * position)
            // Negative positions clamp the scale to 1; at position 0.5 the scale is 1 − 0.15 =
            // 0.85.
            val scaleFactor = min(1F - 0.3F * position, 1f)
            page.scaleX = scaleFactor
            page.scaleY = scaleFactor
        }
        page.alpha = (1F - abs(position))
    }
    companion object {
        /**
         * 二楼的占位空间
         */
        private const val floorPageVisibleOffset = 1F
    }
}
