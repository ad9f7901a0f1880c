/*
 * Callback for the "my" page. data is nullable because UserHomePresenter passes the response
 * through unchecked.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.woochen.common_config.mvp.IBaseView
import com.app.miaoaiwan.my.bean.UserHomeBean

interface UserHomeContract {
    interface IUserHomeView : IBaseView {
        fun userHomeSuc(data: UserHomeBean?)
    }
}
