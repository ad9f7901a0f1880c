/*
 * Keeps the caller's list by reference and returns the stored fragment instances instead of
 * creating new ones.
 */
package com.app.miaoaiwan.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pager over a fixed list of fragments; the list may be rebuilt before notifyDataSetChanged. */
class RankPageAdapter : FragmentStateAdapter {
    private val fragments: MutableList<Fragment>

    constructor(activity: FragmentActivity, fragments: MutableList<Fragment>) : super(activity) {
        this.fragments = fragments
    }

    constructor(fragment: Fragment, fragments: MutableList<Fragment>) : super(fragment) {
        this.fragments = fragments
    }

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int) = fragments[position]

    /**
     * Ids come from each fragment's hashCode, and containsItem applies the same rule. After the
     * list changes, the pager keeps fragments whose id is still present and drops the rest.
     */
    override fun getItemId(position: Int) = fragments[position].hashCode().toLong()

    override fun containsItem(itemId: Long) = fragments.any { it.hashCode().toLong() == itemId }
}
