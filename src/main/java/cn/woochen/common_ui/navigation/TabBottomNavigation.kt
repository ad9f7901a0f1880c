/*
 * addItem appends the non-null views of a ListTabIterator as equal-weight children, wires each
 * click to select it and notify the listener, then selects the first tab. Selection is kept by the
 * children's isSelected flag. setItemGravity applies to existing and later tabs.
 */
package cn.woochen.common_ui.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.woochen.common_ui.navigation.iterator.ListTabIterator

/** A row of equally wide tabs; exactly one is selected, the first at the start. */
class TabBottomNavigation(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var itemGravity = Gravity.CENTER
    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setItemGravity(gravity: Int) {
        itemGravity = gravity
        for (i in 0 until childCount) (getChildAt(i).layoutParams as LayoutParams).gravity = gravity
        requestLayout()
    }

    fun <T : View?> addItem(iterator: ListTabIterator<T>) {
        for (item in iterator) {
            val view = item ?: continue
            // Position is the child index at add time, so a second addItem call numbers on from
            // the existing tabs; null items take no index.
            val position = childCount
            // Width 0 with weight 1 splits the row equally, e.g. four tabs each get a quarter.
            addView(view, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply { gravity = itemGravity })
            view.setOnClickListener {
                // Selection is updated before the listener runs, so it sees the new state.
                select(position)
                listener?.onItemClick(position)
            }
        }
        // Every addItem call selects the first tab again.
        if (childCount > 0) select(0)
    }

    fun getItemView(position: Int): View = getChildAt(position)

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) getChildAt(i).isSelected = i == position
    }
}
