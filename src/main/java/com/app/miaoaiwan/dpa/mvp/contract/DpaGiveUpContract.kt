/*
 * View contract whose single callback receives the give-up result.
 */
package com.app.miaoaiwan.dpa.mvp.contract

import cn.woochen.common_config.mvp.IBaseView

interface DpaGiveUpContract {
    interface ICpaGiveUpView : IBaseView {
        fun cpaGiveUpSuc(data: Any)
    }
}
