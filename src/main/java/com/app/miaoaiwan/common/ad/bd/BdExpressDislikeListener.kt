package com.app.miaoaiwan.common.ad.bd

import com.app.miaoaiwan.util.logcom
import com.baidu.mobads.sdk.api.ExpressResponse

/**
 * A disliked ad leaves the container; nothing is reported to the lifecycle.
 */
class BdExpressDislikeListener(private val listener: BdInfoFlowExpressAdListener, nativeResponses: MutableList<out ExpressResponse>) : ExpressResponse.ExpressDislikeListener {
    override fun onDislikeItemClick(reason: String?) {
        "bd:loadInfoFlowAd_onDislikeItemClick $reason".logcom()
        listener.containerView?.removeAllViews()
    }
}
