/*
 * View contract whose single callback receives the RecordSucBean of a recorded event.
 */
package com.app.miaoaiwan.game.mvp.contract

import cn.woochen.common_config.mvp.IBaseView
import com.app.miaoaiwan.common.bean.RecordSucBean

interface RecordAdContract {
    interface IRecordAdView : IBaseView {
        fun recordAdSuc(data: RecordSucBean)
    }
}
