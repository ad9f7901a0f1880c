/*
 * View callback that receives the sign page data from SignMainPresenter.
 */
package com.app.miaoaiwan.sign.mvp.contract

import cn.woochen.common_config.mvp.IBaseView
import com.app.miaoaiwan.sign.bean.SignMainBean

interface SignMainContract {
    interface ISignMainView : IBaseView {
        fun signMainSuc(data: SignMainBean)
    }
}
