/*
 * Forwards ad requests to a lazily created GameModel and passes the caller's own BaseObserver
 * straight through. Results therefore reach that observer and not the view, and nothing here calls
 * getAdSuc.
 */
package com.app.miaoaiwan.game.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.bean.AdvertInfo
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.game.mvp.GameModel
import com.app.miaoaiwan.game.mvp.contract.GetAdContract

class GetAdPresenter : BasePresenter<GetAdContract.IGetAdView>() {
    private val mModel by lazy { GameModel() }

    fun getAdNew(type: String, location: String, adPlatform: String, observer: BaseObserver<AdvertInfo>) {
        mModel.getAdNew(type, location, adPlatform, observer)
    }

    fun getAdFull(type: String, location: String, adPlatform: String, observer: BaseObserver<AdvertInfo>) {
        mModel.getAdFull(type, location, adPlatform, observer)
    }
}
