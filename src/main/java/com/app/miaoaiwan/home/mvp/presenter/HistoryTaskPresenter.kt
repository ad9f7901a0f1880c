/*
 * Passes page, size and type to HomeModel's history request. The ViewObserver callback hands
 * non-null data to historyTaskSuc, while null data calls nothing on the view. The model is created
 * on first use.
 */
package com.app.miaoaiwan.home.mvp.presenter

import cn.woochen.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.ViewObserver
import com.app.miaoaiwan.home.mvp.HomeModel
import com.app.miaoaiwan.home.mvp.contract.HistoryTaskContract

class HistoryTaskPresenter : BasePresenter<HistoryTaskContract.IHistoryTaskView>() {
    private val mModel by lazy { HomeModel() }

    /** 历史奖励的第page页 */
    fun historyTask(page: String, size: String, type: String) {
        mModel.historyTask(page, size, type, ViewObserver(this) { data ->
            data?.let { mView?.historyTaskSuc(it) }
        })
    }
}
