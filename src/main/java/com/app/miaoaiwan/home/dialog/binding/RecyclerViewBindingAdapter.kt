/*
 * Applies the values a layout sets on a RecyclerView. Size, cache, nested scrolling and decoration
 * are applied on every call. The adapter is installed only when it differs from the current one,
 * and a copy of the list is then submitted. A scroll-on-insert observer is hooked when the adapter
 * is first set, and a requested position is scrolled to once the diff is committed.
 */
package com.app.miaoaiwan.home.dialog.binding

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** What the data-binding layouts set on their RecyclerViews. */
object RecyclerViewBindingAdapter {
    /**
     * This can run again each time a bound value changes, so identity checks keep the decoration
     * and the adapter from being attached twice.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun bindParams(
        recyclerView: RecyclerView, adapter: ListAdapter<*, *>?, submitList: List<*>?, itemDecoration: RecyclerView.ItemDecoration?,
        scrollToTopWhenInsert: Boolean, scrollToBottomWhenInsert: Boolean, hasFixedSize: Boolean, itemViewCacheSize: Int,
        noNestedScroll: Boolean, scrollToPosition: Int, notifyAll: Boolean
    ) {
        recyclerView.setHasFixedSize(hasFixedSize)
        // Zero or a negative value leaves RecyclerView's default cache size in place.
        if (itemViewCacheSize > 0) recyclerView.setItemViewCacheSize(itemViewCacheSize)
        if (noNestedScroll) recyclerView.isNestedScrollingEnabled = false
        // The check is by identity, so the same decoration instance bound again is not stacked.
        if (itemDecoration != null && (0 until recyclerView.itemDecorationCount).none { recyclerView.getItemDecorationAt(it) === itemDecoration }) {
            recyclerView.addItemDecoration(itemDecoration)
        }
        // With no adapter, the view settings above still apply but no list is submitted.
        if (adapter == null) return
        if (recyclerView.adapter !== adapter) {
            recyclerView.adapter = adapter
            // The observer is registered only when this adapter is first set on the view, so flags
            // changed on later calls do not affect it.
            if (scrollToTopWhenInsert || scrollToBottomWhenInsert) {
                adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        // Top wins when both flags are set. In bottom mode, an adapter holding 5
                        // items after an insert scrolls to position 4.
                        recyclerView.scrollToPosition(if (scrollToTopWhenInsert) 0 else adapter.itemCount - 1)
                    }
                })
            }
        }
        // A copy, so a list changed in place and set again is still diffed; notifyAll also redraws rows whose items changed in place.
        (adapter as ListAdapter<Any?, *>).submitList(submitList?.toList()) {
            if (notifyAll) adapter.notifyDataSetChanged()
            // Only positions 1 to itemCount-1 scroll. With 10 items, 3 scrolls, while 0 and 10 do
            // nothing.
            if (scrollToPosition in 1 until adapter.itemCount) recyclerView.scrollToPosition(scrollToPosition)
        }
    }
}
