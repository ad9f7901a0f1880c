/*
 * A FrameLayout that also acts as an MVP view: the presenter proxy is created lazily and bound
 * only when bindPresenter is called; loading and content callbacks do nothing.
 */
package com.app.miaoaiwan.common.config

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import cn.woochen.common_config.mvp.IBaseView
import cn.woochen.common_config.mvp.PresenterProxyImpl

/**
 * 持有presenter的FrameLayout
 */
abstract class BaseFrameLayoutView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr), IBaseView {
    private val mPresenterProxy by lazy { PresenterProxyImpl(this) }

    fun bindPresenter() = mPresenterProxy.bindPresenter()

    override fun showLoading(showContent: Boolean) {}

    override fun showContent() {}
}
