/*
 * insertCalendar first removes any earlier reminder through deleteCalendar and takes the first
 * calendar the provider lists. It writes a ten-minute daily event starting today at REMIND_HOUR in
 * the device time zone. It then adds an alert reminder at zero minutes, tied to the new event's
 * id. deleteCalendar finds events by the localized title from title(), so that string is what
 * links an insert to a later delete. Any provider exception makes insertCalendar return false, and
 * deleteCalendar swallows its own.
 */
package com.ss.android.ugc.live.polaris.calendar

import android.content.ContentValues
import android.provider.CalendarContract
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.livelite.R
import java.util.Calendar
import java.util.TimeZone

/**
 * The daily sign-in reminder in the user's calendar: a repeating event at REMIND_HOUR with an
 * alert, found again by its title. Needs the calendar permissions.
 */
object CalendarHelper {
    /**
     * Hour of the day on the 24-hour clock, so 20 is 8 pm.
     */
    const val REMIND_HOUR = 20

    private fun title(): String = ResUtil.getString(R.string.polaris_calendar_title)

    private fun calendarId(): Long? {
        val resolver = ResUtil.getContext().contentResolver
        resolver.query(CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID), null, null, null)?.use {
            // Only the first row is used; with several calendars, the event goes to whichever the
            // provider lists first.
            if (it.moveToFirst()) return it.getLong(0)
        }
        return null
    }

    /** Adds the reminder (once); false when there is no calendar or it cannot be written. */
    @JvmStatic
    fun insertCalendar(): Boolean {
        return try {
            // Deleting first keeps repeated calls from stacking duplicate daily events.
            deleteCalendar()
            val id = calendarId() ?: return false
            val start = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, REMIND_HOUR)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            val resolver = ResUtil.getContext().contentResolver
            val event = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, id)
                put(CalendarContract.Events.TITLE, title())
                put(CalendarContract.Events.DESCRIPTION, ResUtil.getString(R.string.polaris_calendar_description))
                put(CalendarContract.Events.DTSTART, start)
                put(CalendarContract.Events.DURATION, "PT10M")
                put(CalendarContract.Events.RRULE, "FREQ=DAILY")
                put(CalendarContract.Events.HAS_ALARM, 1)
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            }
            val uri = resolver.insert(CalendarContract.Events.CONTENT_URI, event) ?: return false
            val reminder = ContentValues().apply {
                // The inserted event's id is the last path segment of the uri the provider
                // returned.
                put(CalendarContract.Reminders.EVENT_ID, uri.lastPathSegment?.toLong())
                put(CalendarContract.Reminders.MINUTES, 0)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            }
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder)
            true
        } catch (e: Exception) {
            false
        }
    }

    /** Removes the reminder events this app added. */
    @JvmStatic
    fun deleteCalendar() {
        try {
            ResUtil.getContext().contentResolver.delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.TITLE + " = ?", arrayOf(title()))
        } catch (e: Exception) {
        }
    }
}
