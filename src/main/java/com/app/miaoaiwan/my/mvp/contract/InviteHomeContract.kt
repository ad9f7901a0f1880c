/*
 * View callback for promotion data. The argument is nullable because InviteHomePresenter forwards
 * the response as is.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.woochen.common_config.mvp.IBaseView
import com.app.miaoaiwan.my.bean.InviteHomeBean

interface InviteHomeContract {
    interface IInviteHomeView : IBaseView {
        fun inviteHomeSuc(data: InviteHomeBean?)
    }
}
