/*
 * Presenter that sends the device report through a lazily created CommonModel. On success it calls
 * cpaDeviceSuc on the attached view, and does nothing if no view is attached.
 */
package com.app.miaoaiwan.common.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.ViewObserver
import com.app.miaoaiwan.common.mvp.CommonModel
import com.app.miaoaiwan.common.mvp.contract.CpaDeviceContract

class CpaDevicePresenter : BasePresenter<CpaDeviceContract.ICpaDeviceView>() {
    private val mModel by lazy { CommonModel() }

    /** 上报设备信息 */
    fun cpaDevice() {
        mModel.cpaDevice(ViewObserver(this) { mView?.cpaDeviceSuc() })
    }
}
