package com.app.miaoaiwan.home.mention.base

import androidx.fragment.app.Fragment

/** Calls reHttp() each time the fragment becomes visible: resumed while shown, or shown while resumed. */
abstract class BaseVisibilityFragment : Fragment() {
    override fun onResume() {
        super.onResume()
        if (!isHidden) reHttp()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed) reHttp()
    }

    /** Loads the page's data (GoingChildGameFragment loads its first page here). */
    open fun reHttp() {}
}
