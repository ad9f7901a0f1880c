package com.app.miaoaiwan.home.mention.base

import androidx.fragment.app.Fragment

/** Calls reHttp() each time the fragment becomes visible again after it was paused or hidden. */
abstract class BaseVisibilityFragment : Fragment() {
    private var shown = false

    override fun onResume() {
        super.onResume()
        if (!isHidden) visible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed) visible()
    }

    private fun visible() {
        if (shown) reHttp() else shown = true
    }

    /** Reloads the page's data; the first showing loads in initData instead. */
    open fun reHttp() {}
}
