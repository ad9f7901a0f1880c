/*
 * Declares the view callback that receives the loaded MainPageBean.
 */
package com.app.miaoaiwan.home.mvp.contract

import cn.woochen.common_config.mvp.IBaseView
import com.app.miaoaiwan.home.bean.MainPageBean

interface MainPageContract {
    interface IMainPageView : IBaseView {
        fun mainPageSuc(data: MainPageBean)
    }
}
