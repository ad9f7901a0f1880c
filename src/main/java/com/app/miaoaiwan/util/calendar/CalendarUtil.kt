/*
 * Writes recurring reminders into the system calendar through its content provider. init must run
 * first. addCalendarReminders then works on a new thread: it finds or creates the app's local
 * calendar, inserts the event and then its alert, and reports a single boolean to the callback on
 * that thread.
 */
package com.app.miaoaiwan.util.calendar

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import java.util.TimeZone
import kotlin.concurrent.thread

/** Reminders in the system calendar (CalendarContract), in a local calendar of the app's own. */
object CalendarUtil {
    private const val ACCOUNT = "miaoaiwan"
    private lateinit var mContext: Context

    fun init(context: Context) {
        // Keeps the application context, so this object holds no Activity.
        mContext = context.applicationContext
    }

    /** Adds an event repeating by [rrule] from [startMillis] that alerts at each start; needs the calendar permissions. */
    fun addCalendarReminders(startMillis: Long, title: String, description: String, rrule: String, callback: SimpleCalendarCallBack) {
        // Provider calls run off the main thread; callers must switch threads themselves before
        // touching views in the callback.
        thread {
            val added = try {
                val resolver = mContext.contentResolver
                val event = ContentValues().apply {
                    put(Events.CALENDAR_ID, calendarId())
                    put(Events.TITLE, title)
                    put(Events.DESCRIPTION, description)
                    put(Events.DTSTART, startMillis)
                    // Recurring events take a DURATION instead of an end time; here each
                    // occurrence lasts ten minutes.
                    put(Events.DURATION, "PT10M")
                    // For example, rrule "FREQ=DAILY;COUNT=7" with a 9:00 start gives seven 9:00
                    // occurrences, each alerting at its start.
                    put(Events.RRULE, rrule)
                    put(Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                    put(Events.HAS_ALARM, 1)
                }
                // A null insert result fails the !!, and the catch turns that into false; it does
                // the same for any SecurityException from missing calendar permissions.
                val eventId = ContentUris.parseId(resolver.insert(Events.CONTENT_URI, event)!!)
                val reminder = ContentValues().apply {
                    put(Reminders.EVENT_ID, eventId)
                    put(Reminders.MINUTES, 0)
                    put(Reminders.METHOD, Reminders.METHOD_ALERT)
                }
                resolver.insert(Reminders.CONTENT_URI, reminder) != null
            } catch (e: Exception) {
                false
            }
            callback.remindResult(added)
        }
    }

    /** The app's local calendar, made on first use. */
    private fun calendarId(): Long {
        val resolver = mContext.contentResolver
        // Looks the calendar up by account name; use closes the cursor before the first match's id
        // is returned.
        resolver.query(Calendars.CONTENT_URI, arrayOf(Calendars._ID), "${Calendars.ACCOUNT_NAME} = ?", arrayOf(ACCOUNT), null)?.use {
            if (it.moveToFirst()) return it.getLong(0)
        }
        val values = ContentValues().apply {
            put(Calendars.NAME, ACCOUNT)
            put(Calendars.ACCOUNT_NAME, ACCOUNT)
            put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT)
            put(Calendars.OWNER_ACCOUNT, ACCOUNT)
            put(Calendars.VISIBLE, 1)
            put(Calendars.SYNC_EVENTS, 1)
            put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER)
            put(Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
        }
        // Inserting into Calendars needs the sync-adapter flag plus the account name and type on
        // the URI.
        val uri = Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(Calendars.ACCOUNT_NAME, ACCOUNT)
            .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()
        return ContentUris.parseId(resolver.insert(uri, values)!!)
    }
}
