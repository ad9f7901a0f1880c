/*
 * A DialogFragment base that acts as an MVP view, with a presenter proxy bound when the view is
 * created and unbound in onDestroy. Subclasses see this order: onAttach stores the context, then
 * the presenter is bound, initView runs, the layout is inflated, and initData runs once the view
 * exists.
 */
package com.app.miaoaiwan.common.config

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import cn.woochen.common_config.mvp.IBaseView
import cn.woochen.common_config.mvp.PresenterProxyImpl

/**
 * mvp dialogFragment基类：注入presenter，initView在内容放入dialog前调用
 */
abstract class BaseDialogFragment : DialogFragment(), IBaseView {
    lateinit var mContext: Context
    private val mPresenterProxy by lazy { PresenterProxyImpl(this) }

    abstract fun setContentView(): Int

    abstract fun initView()

    abstract fun initData()

    open fun requestData() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mPresenterProxy.bindPresenter()
        // initView runs before the layout is inflated, so it cannot look up views of this
        // fragment's own content.
        initView()
        return inflater.inflate(setContentView(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    override fun showLoading(showContent: Boolean) {}

    override fun showContent() {}

    override fun onDestroy() {
        mPresenterProxy.unbindPresenter()
        super.onDestroy()
    }
}
