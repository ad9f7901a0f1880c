package com.app.miaoaiwan.common.config.http

import com.app.miaoaiwan.common.helper.UserManageHelper
import com.app.miaoaiwan.util.showToast
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/** Sends a success code to [success]; a server error code or a failed request goes to [fail]; an expired login also opens the login screen. */
abstract class BaseObserver<T> : Observer<BaseBean<T>> {

    override fun onSubscribe(d: Disposable) {
        onStart()
    }

    /** Called when the request starts, before any result. */
    open fun onStart() {
    }

    override fun onNext(t: BaseBean<T>) {
        if (t.code == BaseBean.SUCCESS_CODE) {
            success(t.data, t.code, t.message)
        } else {
            if (t.code == BaseBean.NOT_LOGIN_CODE) UserManageHelper.reLogin()
            fail(CustomException(t.code, t.message), t.code, t.message)
        }
    }

    override fun onError(e: Throwable) {
        val error = CustomException.from(e)
        fail(error, error.code, error.message)
    }

    override fun onComplete() {
    }

    abstract fun success(data: T?, code: Int?, message: String?)

    /** By default the message is shown to the user. */
    open fun fail(e: CustomException, code: Int?, message: String?) {
        if (!message.isNullOrBlank()) showToast(message)
    }
}
