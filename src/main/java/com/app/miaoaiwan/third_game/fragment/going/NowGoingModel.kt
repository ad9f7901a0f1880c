/*
 * View model of the ongoing pager: titles holds the channel list, and the inner TitleIndicator
 * marks the pager's current page as the selected title.
 */
package com.app.miaoaiwan.third_game.fragment.going

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NowGoingModel : ViewModel() {
    val titles = ObservableField<MutableList<TitleBean>>()
    val homeLivedata = MutableLiveData<HomePageBean>()
    val indicator = ObservableField<TitleIndicator>().apply { set(TitleIndicator()) }

    /** Moves the channel-title selection with the pager. */
    inner class TitleIndicator {
        /**
         * True from 0 to size minus 1: three titles give 0 to 2, and null titles give false.
         */
        fun isCurrentIndicating(position: Int) = position in 0 until (titles.get()?.size ?: 0)

        fun onPageScrolled(position: Int, positionOffset: Float) {
            if (positionOffset == 0f) onPageSelected(position)
        }

        fun onPageSelected(position: Int) {
            val list = titles.get() ?: return
            // An already selected page sets no new list, so bindings are not notified again.
            if (list.getOrNull(position)?.select == 1) return
            // A new list object makes ObservableField notify. [A1,B0] at position 1 becomes
            // [A0,B1]; a position past the end clears every select.
            titles.set(list.mapIndexed { i, t -> t.copy(select = if (i == position) 1 else 0) }.toMutableList())
        }

        fun onPageScrollStateChanged(state: Int) {}
    }
}
