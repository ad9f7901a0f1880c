package com.app.miaoaiwan.home.mention.page

import com.app.miaoaiwan.common.widget.LoadAdView

/** Sign video of the mention page: claims the sign reward once the video closes; a failed ad ends the loading. */
class SignReceiveStateListener(private val fragment: MentionPageFragment) : LoadAdView.StateListener {
    override fun adDismiss() {
        fragment.mHomeViewModel.requestSignReceiveData()
    }

    override fun adFail() {
        fragment.showContent()
    }
}
