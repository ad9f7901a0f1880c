/*
 * Maps Baidu express ad interactions onto the lifecycle of the flow listener's process, under its
 * local slot id.
 */
package com.app.miaoaiwan.common.ad.bd

import android.view.View
import com.app.miaoaiwan.util.logcom
import com.baidu.mobads.sdk.api.ExpressResponse

class BdExpressInteractionListener(private val listener: BdInfoFlowExpressAdListener, nativeResponses: MutableList<out ExpressResponse>) : ExpressResponse.ExpressInteractionListener {
    override fun onAdClick() {
        "bd:loadInfoFlowAd_onAdClick".logcom()
        listener.process.mAdLoadLifecycle?.adClicked(listener.innerCodeId)
    }

    override fun onAdExposed() {
        "bd:loadInfoFlowAd_onAdExposed".logcom()
        // Exposure is what this code reports as play start.
        listener.process.mAdLoadLifecycle?.adPlayStart(listener.innerCodeId)
    }

    override fun onAdRenderFail(view: View?, reason: String?, code: Int) {
        "bd:loadInfoFlowAd_onAdRenderFail code:$code message:$reason".logcom()
        // A render failure counts as a load failure, with the code and reason in the message.
        listener.process.mAdLoadLifecycle?.adLoadFail(listener.innerCodeId, "bd_onAdRenderFail code:$code message:$reason")
    }

    /**
     * A successful render is only logged.
     */
    override fun onAdRenderSuccess(view: View?, width: Float, height: Float) {
        "bd:loadInfoFlowAd_onAdRenderSuccess".logcom()
    }
}
