/*
 * Asks HomeModel for the home page data. The ViewObserver callback passes non-null data to
 * mainPageSuc and skips null. The model is created on first use.
 */
package com.app.miaoaiwan.home.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.ViewObserver
import com.app.miaoaiwan.home.mvp.HomeModel
import com.app.miaoaiwan.home.mvp.contract.MainPageContract

class MainPagePresenter : BasePresenter<MainPageContract.IMainPageView>() {
    private val mModel by lazy { HomeModel() }

    /** 首页数据 */
    fun mainPage() {
        mModel.mainPage(ViewObserver(this) { data ->
            data?.let { mView?.mainPageSuc(it) }
        })
    }
}
