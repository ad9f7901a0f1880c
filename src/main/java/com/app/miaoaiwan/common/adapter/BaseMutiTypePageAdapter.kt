/*
 * Pages are never reused: every instantiateItem asks the subclass for a new view, and destroyItem
 * only detaches it. The key object handed back to the pager is the page view itself, which
 * isViewFromObject matches by identity.
 */
package com.app.miaoaiwan.common.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** A PagerAdapter over [data]: each page is made by [getView] and filled by [bindData]. */
abstract class BaseMutiTypePageAdapter<T>(protected val mContext: Context, private val data: MutableList<T>) : PagerAdapter() {

    abstract fun getView(position: Int): View

    abstract fun bindData(position: Int, view: View, item: T?)

    override fun getCount(): Int = data.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = getView(position)
        // getOrNull gives null for a position outside the list, so bindData must accept a null
        // item.
        bindData(position, view, data.getOrNull(position))
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
