/*
 * Tracks the fragments it placed in one container, so tab switching can show one and hide the rest
 * in a single transaction. addFragment and swithFragmentAllowingStateLoss append to the list.
 * replace* and clear reset it to match what their transaction does to the container. Commits are
 * scheduled, not run at once, so the list changes before the fragment manager applies them.
 */
package cn.woochen.common_config.util

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Puts fragments into one container of [fm] and remembers the ones it put there. */
class FragmentManagerHelper(private val fm: FragmentManager, @IdRes private val containerId: Int) {
    private val fragments = mutableListOf<Fragment>()

    fun addFragment(fragment: Fragment, tag: String) {
        // commit throws IllegalStateException if called after the host has saved its state; the
        // other methods use commitAllowingStateLoss instead.
        fm.beginTransaction().add(containerId, fragment, tag).commit()
        fragments.add(fragment)
    }

    /** Shows [fragment] (adding it the first time) and hides the others. */
    fun swithFragmentAllowingStateLoss(fragment: Fragment, tag: String) {
        val transaction = fm.beginTransaction()
        // Identity comparison: every tracked fragment except the target is hidden in the same
        // transaction as the show or add.
        fragments.filter { it !== fragment }.forEach { transaction.hide(it) }
        if (fragment in fragments) {
            transaction.show(fragment)
        } else {
            transaction.add(containerId, fragment, tag)
            fragments.add(fragment)
        }
        transaction.commitAllowingStateLoss()
    }

    fun clear() {
        val transaction = fm.beginTransaction()
        // Only tracked fragments are removed; anything else in the container stays.
        fragments.forEach { transaction.remove(it) }
        transaction.commitAllowingStateLoss()
        fragments.clear()
    }

    fun replaceFragmentAllowingStateLoss(fragment: Fragment, tag: String) {
        fm.beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss()
        // replace removes all fragments in the container, so the list keeps only the new one.
        fragments.clear()
        fragments.add(fragment)
    }

    fun replaceFragment(fragment: Fragment) {
        fm.beginTransaction().replace(containerId, fragment).commit()
        fragments.clear()
        fragments.add(fragment)
    }
}
