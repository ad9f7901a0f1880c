/*
 * View callback that receives next-day sign data from StartTomorrowSignPresenter.
 */
package com.app.miaoaiwan.sign.mvp.contract

import cn.woochen.common_config.mvp.IBaseView
import com.app.miaoaiwan.sign.bean.StartTomorrowBean

interface StartTomorrowSignContract {
    interface IStartTomorrowSignView : IBaseView {
        fun startTomorrowSignSuc(data: StartTomorrowBean)
    }
}
