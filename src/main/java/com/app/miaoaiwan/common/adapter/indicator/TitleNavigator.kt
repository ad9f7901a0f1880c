/*
 * Builds a horizontal row of TextView tabs, one per title given by the subclass, and keeps their
 * colour and weight in step with the selected page. notifyDataSetChanged throws away and rebuilds
 * every tab, then restyles for the pager's current item; onPageSelected only recolours the tabs
 * already there. Scroll callbacks do nothing, so the highlight changes only on page selection,
 * never during a drag.
 */
package com.app.miaoaiwan.common.adapter.indicator

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.app.miaoaiwan.util.getDp
import net.lucode.hackware.magicindicator.abstraction.IPagerNavigator

/** A row of tab titles for a MagicIndicator; a tap turns the pager, the current page is highlighted. */
@SuppressLint("ViewConstructor")
abstract class TitleNavigator(
    context: Context,
    private val viewPager: ViewPager2?,
    private val adjustMode: Boolean
) : LinearLayout(context), IPagerNavigator {
    abstract fun titles(): List<String>

    override fun onAttachToMagicIndicator() = notifyDataSetChanged()

    override fun notifyDataSetChanged() {
        removeAllViews()
        titles().forEachIndexed { i, title ->
            val tv = TextView(context)
            tv.text = title
            tv.gravity = Gravity.CENTER
            val pad = getDp(12f).toInt()
            tv.setPadding(pad, 0, pad, 0)
            tv.setOnClickListener { viewPager?.currentItem = i }
            // In adjustMode every tab gets width 0 and weight 1, so tabs share the row equally;
            // otherwise each tab is as wide as its text plus 12 dp padding on each side.
            addView(tv, if (adjustMode) LayoutParams(0, LayoutParams.MATCH_PARENT, 1f) else LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
        // Without a pager, tab 0 is highlighted.
        onPageSelected(viewPager?.currentItem ?: 0)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).apply {
                setTextColor(if (i == position) Color.parseColor("#FF475E") else Color.parseColor("#333333"))
                typeface = if (i == position) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
