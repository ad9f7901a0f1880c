/*
 * Backs a ViewPager2 with fragments that callers add in order through addFragment; the page count
 * and the pages both come from that list.
 */
package com.app.miaoaiwan.home.mention.two

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class TwoLevelAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    private val fragments = mutableListOf<Fragment>()

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }
    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Returns the stored instance rather than building a new one, indexed by position.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
