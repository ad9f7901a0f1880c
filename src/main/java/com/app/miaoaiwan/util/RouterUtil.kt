/*
 * Opens FeedbackDpaActivity by passing the items, the title and the optional task data straight to
 * its start method.
 */
package com.app.miaoaiwan.util

import android.content.Context
import com.app.miaoaiwan.common.activity.FeedbackDpaActivity
import com.app.miaoaiwan.cpa.bean.CpaDetailBean

object RouterUtil {
    fun toFeedbackDpaActivity(context: Context, items: Array<String>, title: String, data: CpaDetailBean?) =
        FeedbackDpaActivity.start(context, items, title, data)
}
