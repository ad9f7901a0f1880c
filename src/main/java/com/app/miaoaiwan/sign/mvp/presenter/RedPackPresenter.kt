/*
 * Fetches the extra red packet page through its own SignModel for the attached view.
 */
package com.app.miaoaiwan.sign.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.ViewObserver
import com.app.miaoaiwan.sign.mvp.SignModel
import com.app.miaoaiwan.sign.mvp.contract.RedPacketContract

class RedPackPresenter : BasePresenter<RedPacketContract.IRedPacketView>() {
    private val mModel = SignModel()

    fun redPacket() {
        // Null data or no view: nothing is called.
        mModel.redPacket(ViewObserver(this) { data -> data?.let { mView?.redPacketSuc(it) } })
    }
}
