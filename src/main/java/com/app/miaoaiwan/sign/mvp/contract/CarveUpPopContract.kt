/*
 * View callback that receives the parsed red-packet popup data from CarveUpPopPresenter.
 */
package com.app.miaoaiwan.sign.mvp.contract

import cn.woochen.common_config.mvp.IBaseView
import com.app.miaoaiwan.sign.bean.ReadPacketData

interface CarveUpPopContract {
    interface ICarveUpPopView : IBaseView {
        fun carveUpPopSuc(data: ReadPacketData)
    }
}
