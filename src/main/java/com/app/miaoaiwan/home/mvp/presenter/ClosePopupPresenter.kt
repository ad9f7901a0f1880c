/*
 * Asks HomeModel to close a popup type. The callback of a ViewObserver tied to this presenter
 * calls closePopupSuc, whatever data it carries. The model is created on first use.
 */
package com.app.miaoaiwan.home.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.ViewObserver
import com.app.miaoaiwan.home.mvp.HomeModel
import com.app.miaoaiwan.home.mvp.contract.ClosePopupContract

class ClosePopupPresenter : BasePresenter<ClosePopupContract.IClosePopupView>() {
    private val mModel by lazy { HomeModel() }

    /** 关闭某类弹窗，之后不再弹出 */
    fun closePopup(popType: String) {
        mModel.closePop(popType, ViewObserver(this) { mView?.closePopupSuc() })
    }
}
