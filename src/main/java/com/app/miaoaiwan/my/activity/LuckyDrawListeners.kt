/*
 * Builds single-click listeners for the lottery page's video button and dialogs. Each one acts on
 * the activity's ad view, its reward presenter or requestData. Both success dialogs close and then
 * reload the page.
 */
package com.app.miaoaiwan.my.activity

import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.common.ad.server.AdType
import com.app.miaoaiwan.common.bean.RecordSucBean
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.my.bean.CarveUpBean
import com.app.miaoaiwan.my.bean.LotteryRewardReceiveBean

/** Plays the lottery's reward video; a record that brings a reward shows the success dialog. */
fun videoClickListener(activity: LuckyDrawActivity, videoData: CarveUpBean.VideoData) = OnSingleClickListener {
    // Set on every click, replacing any earlier listener, before the ad is requested.
    activity.mLoadAdView.mResultListener = object : LoadAdView.ResultListener {
        override fun recordSuc(data: RecordSucBean) {
            // A record with a blank title shows no dialog.
            if (data.title.isNotBlank()) activity.showVideoSucDialog(data)
        }
    }
    // The ad's location and source come from the stage's video data.
    activity.mLoadAdView.getAd(AdType.REWARD_VIDEO, videoData.location, videoData.sourceId)
}

/** Claims the previous stage's share. */
fun resultDialogClickListener(dialog: AlertDialog, activity: LuckyDrawActivity, alert: CarveUpBean.Alert) = OnSingleClickListener {
    dialog.dismiss()
    activity.mLotteryRewardReceivePresenter.lotteryRewardReceive()
}

/**
 * Both success dialogs end the same way: close, then request the page data again.
 */
fun videoSucClickListener(dialog: AlertDialog, activity: LuckyDrawActivity, data: RecordSucBean) = closeAndReload(dialog, activity)

fun rewardSucClickListener(dialog: AlertDialog, activity: LuckyDrawActivity, data: LotteryRewardReceiveBean) = closeAndReload(dialog, activity)

/**
 * Closes the dialog before reloading, so a second dialog can open over a fresh page.
 */
private fun closeAndReload(dialog: AlertDialog, activity: LuckyDrawActivity) = OnSingleClickListener {
    dialog.dismiss()
    activity.requestData()
}
