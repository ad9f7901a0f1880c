package com.app.miaoaiwan.common.config

import cn.woochen.common_config.mvp.BaseMvpActivity

/**
 * 无标题栏的activity基类，加载状态使用app的LoadSir状态页
 */
abstract class BaseMvpNoTitleActivity : BaseMvpActivity() {
    override fun callbackOf(state: Int) = appCallbackOf(state)
}
