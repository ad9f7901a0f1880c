/*
 * Declares the view callback that receives a loaded MyHistoryTask.
 */
package com.app.miaoaiwan.home.mvp.contract

import cn.woochen.common_config.mvp.IBaseView
import com.app.miaoaiwan.home.bean.MyHistoryTask

interface HistoryTaskContract {
    interface IHistoryTaskView : IBaseView {
        fun historyTaskSuc(data: MyHistoryTask)
    }
}
