/*
 * LoadSir state page that inflates the app's empty layout.
 */
package com.app.miaoaiwan.common.config.callback

import com.app.miaoaiwan.R
import com.kingja.loadsir.callback.Callback

class EmptyCallBack : Callback() {
    override fun onCreateView(): Int = R.layout.layout_state_empty
}
