/*
 * Declares the view callback for a closed popup type.
 */
package com.app.miaoaiwan.home.mvp.contract

import cn.woochen.common_config.mvp.IBaseView

interface ClosePopupContract {
    interface IClosePopupView : IBaseView {
        fun closePopupSuc()
    }
}
