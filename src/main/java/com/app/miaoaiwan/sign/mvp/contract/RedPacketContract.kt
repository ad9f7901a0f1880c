/*
 * View callback that receives the extra red packet page data from RedPackPresenter.
 */
package com.app.miaoaiwan.sign.mvp.contract

import cn.woochen.common_config.mvp.IBaseView
import com.app.miaoaiwan.sign.bean.RedPackBean

interface RedPacketContract {
    interface IRedPacketView : IBaseView {
        fun redPacketSuc(data: RedPackBean)
    }
}
