/*
 * When the user closes a Baidu express ad, removes that ad's view from the flow listener's
 * container and reports it as dismissed for the same local slot.
 */
package com.app.miaoaiwan.common.ad.bd

import com.app.miaoaiwan.util.logcom
import com.baidu.mobads.sdk.api.ExpressResponse

class BdExpressCloseListener(private val listener: BdInfoFlowExpressAdListener, nativeResponses: MutableList<out ExpressResponse>) : ExpressResponse.ExpressCloseListener {
    override fun onAdClose(response: ExpressResponse) {
        "bd:loadInfoFlowAd_onAdClose".logcom()
        listener.containerView?.removeView(response.expressAdView)
        listener.process.mAdLoadLifecycle?.adDismissed(listener.innerCodeId)
    }
}
