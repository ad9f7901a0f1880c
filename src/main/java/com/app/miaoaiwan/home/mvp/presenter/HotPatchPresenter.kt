/*
 * Asks HomeModel for the patch bean. The ViewObserver callback passes non-null data to hotPatchSuc
 * and skips null data. The model is created on first use.
 */
package com.app.miaoaiwan.home.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.ViewObserver
import com.app.miaoaiwan.home.mvp.HomeModel
import com.app.miaoaiwan.home.mvp.contract.HotPatchContract

class HotPatchPresenter : BasePresenter<HotPatchContract.IHotPatchView>() {
    private val mModel by lazy { HomeModel() }

    /** 查询热修复补丁 */
    fun hotPatch() {
        mModel.hotPatchBean(ViewObserver(this) { data ->
            data?.let { mView?.hotPatchSuc(it) }
        })
    }
}
