/*
 * Declares the view callback that receives a loaded TaskPopupBean.
 */
package com.app.miaoaiwan.home.mvp.contract

import cn.woochen.common_config.mvp.IBaseView
import com.app.miaoaiwan.home.bean.TaskPopupBean

interface TaskPopupContract {
    interface ITaskPopupView : IBaseView {
        fun taskPopupSuc(data: TaskPopupBean)
    }
}
