/*
 * Claim callbacks. Success gets a non-null bean, and failure gets the nullable code and message
 * that InviteRewardPresenter forwards.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.woochen.common_config.mvp.IBaseView
import com.app.miaoaiwan.my.bean.InviteRewardBean

interface InviteRewardContract {
    interface IInviteRewardView : IBaseView {
        fun inviteRewardSuc(data: InviteRewardBean)

        fun inviteRewardFail(code: Int?, message: String?)
    }
}
