package com.app.miaoaiwan.cpa

import android.view.View
import cn.woochen.common_config.helper.OnSingleClickListener

class CpaDetailActivityUpdateUI8(internal val activity: CpaDetailActivity) : OnSingleClickListener {

    override fun onSingleClick(v: View?) {
        // Same as CpaDetailActivityUpdateUI7, but the callback uses launchAppBySEO instead.
        activity.changeStatus(CpaDetailActivity.TaskStatus.START, CpaDetailActivityUpdateUI8OnSingleClick1(this))
    }
}
