/*
 * View side of the device report: cpaDeviceSuc is called after the report succeeds.
 */
package com.app.miaoaiwan.common.mvp.contract

import cn.woochen.common_config.mvp.IBaseView

interface CpaDeviceContract {
    interface ICpaDeviceView : IBaseView {
        fun cpaDeviceSuc()
    }
}
