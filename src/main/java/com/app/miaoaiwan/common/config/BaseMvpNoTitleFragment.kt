/*
 * Fragment base whose load states use the app's LoadSir pages from appCallbackOf.
 */
package com.app.miaoaiwan.common.config

import cn.woochen.common_config.mvp.BaseMvpFragment

/**
 * 无标题栏的fragment基类，加载状态使用app的LoadSir状态页
 */
abstract class BaseMvpNoTitleFragment : BaseMvpFragment() {
    override fun callbackOf(state: Int) = appCallbackOf(state)
}
