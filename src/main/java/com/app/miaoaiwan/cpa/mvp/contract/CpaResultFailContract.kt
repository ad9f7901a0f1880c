/*
 * View contract for confirming a failed review; success carries no data.
 */
package com.app.miaoaiwan.cpa.mvp.contract

import cn.woochen.common_config.mvp.IBaseView

interface CpaResultFailContract {
    interface ICpaResultFailView : IBaseView {
        fun cpaResultFailSuc()
    }
}
