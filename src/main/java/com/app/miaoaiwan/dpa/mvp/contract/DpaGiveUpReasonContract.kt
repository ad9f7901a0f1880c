/*
 * Marker view contract that adds nothing to IBaseView.
 */
package com.app.miaoaiwan.dpa.mvp.contract

import cn.woochen.common_config.mvp.IBaseView

interface DpaGiveUpReasonContract {
    interface IGiveUpReasonView : IBaseView
}
