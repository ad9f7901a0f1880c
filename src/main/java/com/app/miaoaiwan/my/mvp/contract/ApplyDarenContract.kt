/*
 * View callbacks for the ApplyDaren request. Success may receive null, and failure carries no code
 * or message.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.woochen.common_config.mvp.IBaseView
import com.app.miaoaiwan.my.bean.ApplyDarenBean

interface ApplyDarenContract {
    interface IApplyDarenView : IBaseView {
        fun applyDarenSuc(data: ApplyDarenBean?)

        fun applyDarenFail()
    }
}
