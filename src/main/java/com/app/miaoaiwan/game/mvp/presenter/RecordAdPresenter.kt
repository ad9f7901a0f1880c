/*
 * Records ad events through a lazily created GameModel. fullState, msgError and ruleId default to
 * false and empty strings, so callers may pass only the first five arguments.
 */
package com.app.miaoaiwan.game.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.ViewObserver
import com.app.miaoaiwan.game.mvp.GameModel
import com.app.miaoaiwan.game.mvp.contract.RecordAdContract

class RecordAdPresenter : BasePresenter<RecordAdContract.IRecordAdView>() {
    private val mModel by lazy { GameModel() }

    /** 广告事件记录，奖励事件的结果带有奖励信息 */
    fun recordAd(type: String, adId: String, recordId: String, location: String, needLogin: Boolean,
                 fullState: Boolean = false, msgError: String = "", ruleId: String = "") {
        // A null result is dropped, so recordAdSuc runs only with a non-null RecordSucBean.
        mModel.recordAd(type, adId, recordId, location, needLogin, fullState, msgError, ruleId,
            ViewObserver(this) { data -> data?.let { mView?.recordAdSuc(it) } })
    }
}
