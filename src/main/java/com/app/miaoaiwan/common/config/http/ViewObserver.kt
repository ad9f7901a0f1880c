/*
 * Both callbacks are skipped when the presenter has no view, so a result that arrives after the
 * page is gone is dropped, apart from the failure toast.
 */
package com.app.miaoaiwan.common.config.http

import cn.woochen.common_config.mvp.BaseMvpFragment
import cn.woochen.common_config.mvp.BasePresenter

/**
 * 把请求结果交给presenter当前的view：结束加载状态后回调；失败时按BaseObserver提示，页面尚无内容则显示错误页
 */
open class ViewObserver<T>(
    private val presenter: BasePresenter<*>,
    private val onFail: ((CustomException) -> Unit)? = null,
    private val onSuccess: (T?) -> Unit
) : BaseObserver<T>() {

    override fun success(data: T?, code: Int?, message: String?) {
        val view = presenter.mView ?: return
        view.showContent()
        onSuccess(data)
    }

    override fun fail(e: CustomException, code: Int?, message: String?) {
        super.fail(e, code, message)
        val view = presenter.mView ?: return
        // Only fragments get the error page; any other view just leaves the loading state.
        if (view is BaseMvpFragment) view.showError() else view.showContent()
        onFail?.invoke(e)
    }
}
