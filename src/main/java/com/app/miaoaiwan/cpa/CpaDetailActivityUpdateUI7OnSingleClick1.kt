package com.app.miaoaiwan.cpa

/**
 * Callback that CpaDetailActivityUpdateUI7 hands to changeStatus; it opens the app.
 */
class CpaDetailActivityUpdateUI7OnSingleClick1(private val activity: CpaDetailActivityUpdateUI7) : () -> Unit {
    override fun invoke() {
        activity.activity.launchApp()
    }
}
