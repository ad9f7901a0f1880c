/*
 * Takes a permission result. When it is granted, asks CalendarUtil to add a recurring event built
 * from the fragment's title and description, and on reported success sets mCalendarTip and shows a
 * toast on the UI thread.
 */
package com.app.miaoaiwan.home.mention.page

import cn.woochen.common_config.util.TimeUtil
import com.app.miaoaiwan.util.calendar.CalendarUtil
import com.app.miaoaiwan.util.calendar.SimpleCalendarCallBack
import com.app.miaoaiwan.util.getTimeStamp1
import com.app.miaoaiwan.util.showToast
import io.reactivex.functions.Consumer

/** Calendar permission result: granted adds the daily sign reminder from tomorrow 09:00, denied says so. */
class CalendarTipConsumer(private val fragment: MentionPageFragment) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        if (!granted) {
            showToast("权限不足，请在设置中打开")
            return
        }
        val today = TimeUtil.getTimeStamp1(TimeUtil.parseTimeStr(System.currentTimeMillis(), "yyyy-MM-dd"))
        // 33 hours after today's start is 09:00 tomorrow (24 h + 9 h). COUNT caps the series at 14
        // occurrences, placed at hours 9 and 15.
        CalendarUtil.addCalendarReminders(
            today + 33 * 60 * 60 * 1000L, fragment.calendarTitle, fragment.calendarDesc,
            "FREQ=DAILY;COUNT=14;BYHOUR=9,15;BYMINUTE=00", object : SimpleCalendarCallBack() {
                override fun remindResult(result: Boolean) {
                    // The flag and the toast are posted to the UI thread. A false result, or a
                    // fragment without an activity, does nothing.
                    if (result) fragment.activity?.runOnUiThread {
                        fragment.mCalendarTip = true
                        showToast("次日9点通知您回来领现金")
                    }
                }
            })
    }
}
