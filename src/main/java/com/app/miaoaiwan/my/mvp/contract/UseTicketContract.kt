/*
 * Callback after using a ticket. UseTicketPresenter skips it when the data is null.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.woochen.common_config.mvp.IBaseView
import com.app.miaoaiwan.my.bean.UseTicketBean

interface UseTicketContract {
    interface IUseTicketView : IBaseView {
        fun useTicketSuc(data: UseTicketBean)
    }
}
