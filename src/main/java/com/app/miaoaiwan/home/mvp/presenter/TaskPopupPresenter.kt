/*
 * Asks HomeModel for the popup to show. The ViewObserver callback passes non-null data to
 * taskPopupSuc and ignores null. The model is created on first use.
 */
package com.app.miaoaiwan.home.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.ViewObserver
import com.app.miaoaiwan.home.mvp.HomeModel
import com.app.miaoaiwan.home.mvp.contract.TaskPopupContract

class TaskPopupPresenter : BasePresenter<TaskPopupContract.ITaskPopupView>() {
    private val mModel by lazy { HomeModel() }

    /** 首页待弹出的弹窗；没有弹窗时不回调 */
    fun taskPopup() {
        mModel.taskPopup(ViewObserver(this) { data ->
            data?.let { mView?.taskPopupSuc(it) }
        })
    }
}
