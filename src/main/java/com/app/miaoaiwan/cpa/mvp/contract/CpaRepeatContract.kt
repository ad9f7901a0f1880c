/*
 * Repeat view contract; it adds nothing to IBaseView.
 */
package com.app.miaoaiwan.cpa.mvp.contract

import cn.woochen.common_config.mvp.IBaseView

interface CpaRepeatContract {
    interface ICpaRepeatView : IBaseView
}
