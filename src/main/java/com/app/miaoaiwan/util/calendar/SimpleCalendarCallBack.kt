package com.app.miaoaiwan.util.calendar

/** Result of CalendarUtil.addCalendarReminders; called off the UI thread. */
abstract class SimpleCalendarCallBack {
    abstract fun remindResult(result: Boolean)
}
