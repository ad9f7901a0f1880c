/*
 * Handles the Pangle info-flow dislike dialog: picking a reason clears the container, while
 * showing or cancelling the dialog is only logged.
 */
package com.app.miaoaiwan.common.ad.csj

import android.view.ViewGroup
import com.app.miaoaiwan.util.logcom
import com.bytedance.sdk.openadsdk.TTAdDislike

/**
 * 信息流“不感兴趣”：选中理由后移除广告
 */
class InfoFlowDislikeCallback(private val containerView: ViewGroup) : TTAdDislike.DislikeInteractionCallback {
    override fun onShow() {
        logcom("csj:infoFlow dislike onShow")
    }

    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        // Removes every child of the container, not only the ad view.
        containerView.removeAllViews()
        logcom("csj:infoFlow onSelected $value")
    }

    override fun onCancel() {
        logcom("csj:infoFlow onCancel")
    }
}
