package com.app.miaoaiwan.cpa

/**
 * Callback that CpaDetailActivityUpdateUI8 hands to changeStatus; it calls launchAppBySEO.
 */
class CpaDetailActivityUpdateUI8OnSingleClick1(private val activity: CpaDetailActivityUpdateUI8) : () -> Unit {
    override fun invoke() {
        activity.activity.launchAppBySEO()
    }
}
