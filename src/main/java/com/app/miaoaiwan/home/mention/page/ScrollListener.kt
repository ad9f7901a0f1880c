package com.app.miaoaiwan.home.mention.page

import com.app.miaoaiwan.home.mention.tip.DistanceEvent
import com.app.miaoaiwan.home.mention.two.BNestedScrollView
import org.greenrobot.eventbus.EventBus

/** Passes the page's move animation on to the home tab as DistanceEvents (change since the last step). */
class ScrollListener : BNestedScrollView.OnScrollChangeListener {
    private var last = 0

    override fun onScrollChange(scrollY: Int) {
        EventBus.getDefault().post(DistanceEvent(scrollY - last))
        last = scrollY
    }
}
