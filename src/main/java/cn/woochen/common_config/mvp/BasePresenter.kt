/*
 * Holds the view set by PresenterProxyImpl and collects Rx subscriptions from addDisposable.
 * detachView disposes them all and nulls mView, so code running after unbind finds no view.
 */
package cn.woochen.common_config.mvp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * presenter基类，持有view，解绑时取消未完成的请求
 */
open class BasePresenter<V : IBaseView> {
    var mView: V? = null
    private val mDisposables = CompositeDisposable()

    @Suppress("UNCHECKED_CAST")
    fun attachView(view: Any) {
        mView = view as V
    }

    fun detachView() {
        mDisposables.clear()
        mView = null
    }

    fun addDisposable(disposable: Disposable) {
        mDisposables.add(disposable)
    }
}
