/*
 * Feeds the shared tab-row navigator one tab per quick menu, using each menu's title, read anew at
 * every notifyDataSetChanged.
 */
package com.app.miaoaiwan.common.adapter.indicator

import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import com.app.miaoaiwan.home.bean.MainPageBean

class CommonIndicatorNavigator6(context: Context, viewPager: ViewPager2?, private val menus: MutableList<MainPageBean.QuickMenu>, adjustMode: Boolean) :
    TitleNavigator(context, viewPager, adjustMode) {
    override fun titles() = menus.map { it.title }
}
