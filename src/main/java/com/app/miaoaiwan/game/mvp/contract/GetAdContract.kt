/*
 * View contract whose single callback, getAdSuc, carries no data.
 */
package com.app.miaoaiwan.game.mvp.contract

import cn.woochen.common_config.mvp.IBaseView

interface GetAdContract {
    interface IGetAdView : IBaseView {
        fun getAdSuc()
    }
}
