/*
 * Implements each AdLoadLifecycle callback as a no-op, so a caller subclasses it and overrides
 * only the events it cares about.
 */
package com.app.miaoaiwan.common.ad.callback

import android.view.View
import com.app.miaoaiwan.common.ad.IAdProcess

/**
 * AdLoadLifecycle的空实现，按需覆写
 */
open class SimpleAdLifecycle : IAdProcess.AdLoadLifecycle {
    /**
     * If this is left empty, a load failure gives the caller no signal at all.
     */
    override fun adLoadFail(innerCodeId: String, msgError: String) {}
    override fun adLoadStart(innerCodeId: String) {}
    override fun adLoadComplete(innerCodeId: String, adData: View?, time: Long?) {}
    override fun adShowed(innerCodeId: String) {}
    override fun adClicked(innerCodeId: String) {}
    override fun adPlayStart(innerCodeId: String) {}
    override fun adDismissed(innerCodeId: String) {}
    override fun adPlayComplete(innerCodeId: String) {}
    override fun aDExpose(innerCodeId: String) {}
    override fun adReward(innerCodeId: String) {}
    override fun onDownloading(innerCodeId: String) {}
    override fun onDownloaded(innerCodeId: String) {}
    override fun onInstalled(innerCodeId: String) {}
}
