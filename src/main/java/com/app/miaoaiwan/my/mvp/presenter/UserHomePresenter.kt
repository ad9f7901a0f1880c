/*
 * Requests "my" page data through a MyModel created lazily on the first call.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.ViewObserver
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.UserHomeContract

class UserHomePresenter : BasePresenter<UserHomeContract.IUserHomeView>() {
    private val mModel by lazy { MyModel() }

    fun userHome() {
        // The response, even when null, is forwarded to userHomeSuc unchecked.
        mModel.userHome(ViewObserver(this) { mView?.userHomeSuc(it) })
    }
}
