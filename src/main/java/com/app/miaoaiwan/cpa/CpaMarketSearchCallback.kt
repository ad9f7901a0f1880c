package com.app.miaoaiwan.cpa

/**
 * Callback that CpaMarketSearchListener hands to changeStatus; it calls launchAppBySEO.
 */
class CpaMarketSearchCallback(private val listener: CpaMarketSearchListener) : () -> Unit {
    override fun invoke() {
        listener.activity.launchAppBySEO()
    }
}
