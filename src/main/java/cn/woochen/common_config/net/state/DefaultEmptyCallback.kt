/*
 * LoadSir page for the EMPTY state, inflated from layout_state_empty.
 */
package cn.woochen.common_config.net.state

import com.app.miaoaiwan.R
import com.kingja.loadsir.callback.Callback

class DefaultEmptyCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_state_empty
}
