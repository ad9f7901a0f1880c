/*
 * View callback for carve-up data. CarveUpPresenter calls it only with non-null data.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.woochen.common_config.mvp.IBaseView
import com.app.miaoaiwan.my.bean.CarveUpBean

interface CarveUpContract {
    interface ICarveUpView : IBaseView {
        fun carveUpSuc(data: CarveUpBean)
    }
}
