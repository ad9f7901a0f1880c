/*
 * Requests the sign reward and reports success or failure to the attached view.
 */
package com.app.miaoaiwan.sign.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.ViewObserver
import com.app.miaoaiwan.sign.mvp.SignModel
import com.app.miaoaiwan.sign.mvp.contract.SignNewRewardContract

class SignNewRewardPresenter : BasePresenter<SignNewRewardContract.ISignNewRewardView>() {
    private val mModel = SignModel()

    fun signNewReward() {
        // Errors go to signNewRewardFail with code and message; null success data is dropped.
        mModel.signNewReward(ViewObserver(this, { e -> mView?.signNewRewardFail(e.code, e.message) }) { data ->
            data?.let { mView?.signNewRewardSuc(it) }
        })
    }
}
