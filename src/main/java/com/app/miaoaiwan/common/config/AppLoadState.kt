/*
 * Maps a page's load state to the LoadSir callback class that shows it; the no-title activity and
 * fragment bases use it, and any state besides the three listed falls to the error page.
 */
package com.app.miaoaiwan.common.config

import cn.woochen.common_config.mvp.BaseMvpActivity
import com.app.miaoaiwan.common.config.callback.EmptyCallBack
import com.app.miaoaiwan.common.config.callback.ErrorCallback
import com.app.miaoaiwan.common.config.callback.LoadingCallBack
import com.app.miaoaiwan.common.config.callback.LoadingHasContentCallBack
import com.kingja.loadsir.callback.Callback

/** app注册给LoadSir的加载状态页 */
internal fun appCallbackOf(state: Int): Class<out Callback> = when (state) {
    BaseMvpActivity.LOADING -> LoadingCallBack::class.java
    BaseMvpActivity.LOADING_HAS_CONTENT -> LoadingHasContentCallBack::class.java
    BaseMvpActivity.EMPTY -> EmptyCallBack::class.java
    else -> ErrorCallback::class.java
}
