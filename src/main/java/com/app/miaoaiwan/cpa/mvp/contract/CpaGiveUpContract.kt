/*
 * Give-up view contract; success passes back the response data untyped.
 */
package com.app.miaoaiwan.cpa.mvp.contract

import cn.woochen.common_config.mvp.IBaseView

interface CpaGiveUpContract {
    interface ICpaGiveUpView : IBaseView {
        fun cpaGiveUpSuc(data: Any)
    }
}
