/*
 * Lets a non-View object serve as an MVP view, with a lazily created presenter proxy bound and
 * unbound by explicit calls.
 */
package com.app.miaoaiwan.common.config

import cn.woochen.common_config.mvp.IBaseView
import cn.woochen.common_config.mvp.PresenterProxyImpl

/**
 * 非View的presenter宿主(如广告、派单等功能视图)，子类构造时bindPresenter
 */
abstract class BaseViewGroupView : IBaseView {
    private val mPresenterProxy by lazy { PresenterProxyImpl(this) }

    fun bindPresenter() = mPresenterProxy.bindPresenter()

    fun unbindPresenter() = mPresenterProxy.unbindPresenter()
}
