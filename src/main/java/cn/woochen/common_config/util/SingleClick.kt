package cn.woochen.common_config.util

import android.os.SystemClock
import android.view.View
import cn.woochen.common_config.helper.OnSingleClickListener

private const val SINGLE_CLICK_INTERVAL = 500L

/** Passes on a click unless the same view was clicked less than 500 ms before; null removes the listener. */
fun View.setOnSingleClickListener(singleClickListener: OnSingleClickListener?) {
    if (singleClickListener == null) {
        setOnClickListener(null)
        return
    }
    setOnClickListener(object : View.OnClickListener {
        private var lastClick = 0L

        override fun onClick(v: View) {
            val now = SystemClock.elapsedRealtime()
            if (lastClick != 0L && now - lastClick < SINGLE_CLICK_INTERVAL) return
            lastClick = now
            singleClickListener.onSingleClick(v)
        }
    })
}
