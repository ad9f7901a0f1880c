/*
 * Claims an invite reward through a MyModel created lazily on the first call, and reports success
 * or failure to the view.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.ViewObserver
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.InviteRewardContract

class InviteRewardPresenter : BasePresenter<InviteRewardContract.IInviteRewardView>() {
    private val mModel by lazy { MyModel() }

    fun inviteReward() {
        // The extra lambda forwards its argument's code and message to inviteRewardFail. A success
        // with null data calls neither callback.
        mModel.inviteReward(ViewObserver(this, { mView?.inviteRewardFail(it.code, it.message) }) { data ->
            data?.let { mView?.inviteRewardSuc(it) }
        })
    }
}
