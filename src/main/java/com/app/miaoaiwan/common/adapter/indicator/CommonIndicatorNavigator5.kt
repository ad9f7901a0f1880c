/*
 * Supplies a fixed list of title strings to the shared tab-row navigator, which builds one tab per
 * string.
 */
package com.app.miaoaiwan.common.adapter.indicator

import android.content.Context
import androidx.viewpager2.widget.ViewPager2

class CommonIndicatorNavigator5(context: Context, viewPager: ViewPager2?, private val titles: MutableList<String>, adjustMode: Boolean) :
    TitleNavigator(context, viewPager, adjustMode) {
    override fun titles() = titles
}
