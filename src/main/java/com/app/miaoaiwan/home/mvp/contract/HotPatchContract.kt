/*
 * Declares the view callback that receives a loaded HotPatchBean.
 */
package com.app.miaoaiwan.home.mvp.contract

import cn.woochen.common_config.mvp.IBaseView
import com.app.miaoaiwan.home.bean.HotPatchBean

interface HotPatchContract {
    interface IHotPatchView : IBaseView {
        fun hotPatchSuc(data: HotPatchBean)
    }
}
