package com.app.miaoaiwan.cpa

import android.view.View
import cn.woochen.common_config.helper.OnSingleClickListener

class CpaMarketSearchListener(internal val activity: CpaDetailActivity) : OnSingleClickListener {

    override fun onSingleClick(v: View?) {
        // Same as CpaDetailLaunchListener, but the callback uses launchAppBySEO instead.
        activity.changeStatus(CpaDetailActivity.TaskStatus.START, CpaMarketSearchCallback(this))
    }
}
