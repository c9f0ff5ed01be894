/*
 * Turns millisecond timestamps and durations into display values: date strings, calendar-day
 * comparisons, clock-style video durations, relative descriptions built from string and plural
 * resources, and a TimeDimen bucket from getTime. Two shared SimpleDateFormat instances are
 * reused, and each use locks the instance it formats; getDateToString and getStringToDate build a
 * new format per call. Every static method first asks PatchProxy whether to dispatch the call
 * elsewhere, and otherwise runs its own body. Day boundaries come from the default time zone used
 * by Calendar, Date and SimpleDateFormat.
 */
package com.ss.android.ugc.core.utils;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.annotation.IgnoreStyleCheck;
import com.ss.android.ugc.livelite.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimeUtils {
    /**
     * Passed to PatchProxy.isSupport in each static method; when that check is true, the method
     * returns PatchProxy.accessDispatch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * SimpleDateFormat is not thread-safe, so each shared format is only used while holding its
     * own lock.
     */
    private static final SimpleDateFormat CUR_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat LOG_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

    private TimeUtils() {
    }

    public static long currentTimeMillis() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4217, new Class[0], Long.TYPE)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4217, new Class[0], Long.TYPE);
        } else {
            long longNanoTime = System.nanoTime();
            return longNanoTime / 1000000L;
        }
    }

    public static String getLogDateTime() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4218, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4218, new Class[0], String.class);
        } else {
            synchronized (LOG_TIME_FORMAT) {
                return LOG_TIME_FORMAT.format(new Date(System.currentTimeMillis()));
            }
        }
    }

    public static String getTodayString() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4220, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4220, new Class[0], String.class);
        } else {
            synchronized (CUR_TIME_FORMAT) {
                return CUR_TIME_FORMAT.format(new Date());
            }
        }
    }

    public static boolean isToday(long time) {
        if (PatchProxy.isSupport(new Object[]{new Long(time)}, null, changeQuickRedirect, true, 4215, new Class[]{Long.TYPE}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Long(time)}, null, changeQuickRedirect, true, 4215, new Class[]{Long.TYPE}, Boolean.TYPE);
        } else {
            String timeDate;
            String curTimeDate;
            // Both dates are formatted inside one lock on the shared format; comparing the two
            // yyyy-MM-dd strings makes this a calendar-day match in the default time zone.
            synchronized (CUR_TIME_FORMAT) {
                timeDate = CUR_TIME_FORMAT.format(new Date(time));
                curTimeDate = CUR_TIME_FORMAT.format(new Date());
            }
            return timeDate.equals(curTimeDate);
        }
    }

    /**
     * Splits a millisecond duration into hours, minutes and seconds, dropping leftover
     * milliseconds; hours appear only when nonzero.
     */
    public static String formatVideoDuration(int millisecond) {
        if (PatchProxy.isSupport(new Object[]{new Integer(millisecond)}, null, changeQuickRedirect, true, 4216, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(millisecond)}, null, changeQuickRedirect, true, 4216, new Class[]{Integer.TYPE}, String.class);
        } else {
            int hour = millisecond / 3600000;
            int min = millisecond % 3600000 / '\uea60';
            int second = millisecond % '\uea60' / 1000;
            String disVideoDuration = null;
            // Durations under an hour use mm:ss, e.g. 65,000 ms gives "01:05"; minutes never
            // exceed 59 because they come from the remainder after whole hours.
            if (hour == 0) {
                disVideoDuration = String.format(Locale.getDefault(), "%02d:%02d", min, second);
            } else {
                disVideoDuration = String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, second);
            }

            return disVideoDuration;
        }
    }

    /**
     * Buckets oldTime against today's local midnight. Type 0 gives hours and minutes past midnight
     * for times up to 24 hours after it. Type 1 gives a day count for times less than 7 days
     * before it. Type 2 gives a 0-based month and a day of month. Type 3 gives whole 365-day
     * years.
     */
    public static Time.TimeDimen getTime(long oldTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(oldTime)}, null, changeQuickRedirect, true, 4212, new Class[]{Long.TYPE}, Time.TimeDimen.class)) {
            return (Time.TimeDimen) PatchProxy.accessDispatch(new Object[]{new Long(oldTime)}, null, changeQuickRedirect, true, 4212, new Class[]{Long.TYPE}, Time.TimeDimen.class);
        } else {
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; a GregorianCalendar
            // built from only those sits at midnight at the start of today.
            Calendar c = Calendar.getInstance();
            int currentYear = c.get(1);
            int currentMonth = c.get(2);
            int currentDay = c.get(5);
            GregorianCalendar todayRightNow = new GregorianCalendar(currentYear, currentMonth, currentDay);
            Time.TimeDimen dimen = new Time.TimeDimen();
            // Positive when oldTime is before today's midnight, and zero or negative when it is at
            // or after it.
            long timeDiff = todayRightNow.getTimeInMillis() - oldTime;
            if (timeDiff <= 0L) {
                if (-timeDiff <= 86400000L) {
                    dimen.type = 0;
                    // For example, oldTime 12,300,000 ms after midnight gives first = 3 hours and
                    // second = (12,300,000 - 10,800,000) / 60,000 = 25 minutes; the int cast stays
                    // in range because -timeDiff is at most 86,400,000 here.
                    dimen.first = (int) (-timeDiff) / 3600000;
                    dimen.second = (int) (-timeDiff - (long) dimen.first * 3600000L) / '\uea60';
                } else {
                    // More than a day past midnight falls back to the month and day of oldTime
                    // itself, as older dates do.
                    dimen.type = 2;
                    c.setTime(new Date(oldTime));
                    dimen.first = c.get(2);
                    dimen.second = c.get(5);
                }

                return dimen;
            } else if (timeDiff < 604800000L) {
                dimen.type = 1;
                // Adds 1, so 3,600,000 ms before midnight gives 0 + 1 = 1, and 108,000,000 ms
                // before gives 1 + 1 = 2.
                dimen.first = (int) (timeDiff / 86400000L) + 1;
                return dimen;
            } else if (timeDiff < 31536000000L) {
                dimen.type = 2;
                c.setTime(new Date(oldTime));
                dimen.first = c.get(2);
                dimen.second = c.get(5);
                return dimen;
            } else {
                dimen.type = 3;
                dimen.first = (int) (timeDiff / 31536000000L);
                return dimen;
            }
        }
    }

    /**
     * Builds an hour-and-minute text from a millisecond duration, dropping seconds; each nonzero
     * part is its count followed by a plural resource chosen by that count. For example, 5,400,000
     * ms gives hours 1 and minutes 30.
     */
    public static String timeToString(long timeS) {
        if (PatchProxy.isSupport(new Object[]{new Long(timeS)}, null, changeQuickRedirect, true, 4211, new Class[]{Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(timeS)}, null, changeQuickRedirect, true, 4211, new Class[]{Long.TYPE}, String.class);
        } else {
            StringBuilder sb = new StringBuilder();
            long hours = timeS / 3600000L;
            long minutes = (timeS - 3600000L * hours) / 60000L;
            if (hours > 0L) {
                sb.append(hours);
                sb.append(ResUtil.getQuantityString(R.plurals.j, (int) hours));
            }

            if (minutes > 0L) {
                sb.append(minutes);
                sb.append(ResUtil.getQuantityString(R.plurals.k, (int) minutes));
            }

            // When both parts are zero, as for any duration under 60,000 ms, a single string
            // resource is returned instead of an empty string.
            if (sb.length() == 0) {
                sb.append(ResUtil.getString(R.string.gm));
            }

            return sb.toString();
        }
    }

    public static String getDateToString(long time, String pattern) {
        if (PatchProxy.isSupport(new Object[]{new Long(time), pattern}, null, changeQuickRedirect, true, 4219, new Class[]{Long.TYPE, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(time), pattern}, null, changeQuickRedirect, true, 4219, new Class[]{Long.TYPE, String.class}, String.class);
        } else {
            Date d = new Date(time);
            // A new format is built per call, so no lock is needed; an invalid pattern makes the
            // constructor throw IllegalArgumentException.
            SimpleDateFormat sf = new SimpleDateFormat(pattern);
            return sf.format(d);
        }
    }

    public static long getStringToDate(String time, String pattern) {
        if (PatchProxy.isSupport(new Object[]{time, pattern}, null, changeQuickRedirect, true, 4221, new Class[]{String.class, String.class}, Long.TYPE)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{time, pattern}, null, changeQuickRedirect, true, 4221, new Class[]{String.class, String.class}, Long.TYPE);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            // Defaults to now, so unparseable text returns the current time rather than throwing.
            Date date = new Date();
            try {
                date = sdf.parse(time);
            } catch (ParseException e) {
            }

            return date.getTime();
        }
    }

    public static boolean isSameDay(long time1, long time2) {
        if (PatchProxy.isSupport(new Object[]{new Long(time1), new Long(time2)}, null, changeQuickRedirect, true, 4222, new Class[]{Long.TYPE, Long.TYPE}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Long(time1), new Long(time2)}, null, changeQuickRedirect, true, 4222, new Class[]{Long.TYPE, Long.TYPE}, Boolean.TYPE);
        } else {
            Date d1 = new Date(time1);
            Date d2 = new Date(time2);
            // Compares year, month and day of month as Date reports them in the default time zone,
            // so times on the same local calendar day match.
            return d1.getYear() == d2.getYear() && d1.getMonth() == d2.getMonth() && d1.getDate() == d2.getDate();
        }
    }

    /**
     * Describes how long ago hotTime was: a fixed string up to one minute, then whole minutes up
     * to an hour, then whole hours up to a day, and a yyyy-MM-dd date beyond that. For example, a
     * difference of 150,000 ms gives time 2 in the minutes plural.
     */
    public static String getTimeDescription(Context context, long hotTime) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(hotTime)}, null, changeQuickRedirect, true, 4213, new Class[]{Context.class, Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, new Long(hotTime)}, null, changeQuickRedirect, true, 4213, new Class[]{Context.class, Long.TYPE}, String.class);
        } else {
            long dif = System.currentTimeMillis() - hotTime;
            // A hotTime in the future makes dif negative, which also lands in this first branch.
            if (dif <= 60000L) {
                return context.getString(R.string.g5);
            } else if (dif <= 3600000L) {
                int time = (int) (dif / 60000L);
                return context.getResources().getQuantityString(R.plurals.h, time, time);
            } else if (dif <= 86400000L) {
                int time = (int) (dif / 3600000L);
                return context.getResources().getQuantityString(R.plurals.f, time, time);
            } else {
                synchronized (CUR_TIME_FORMAT) {
                    return CUR_TIME_FORMAT.format(new Date(hotTime));
                }
            }
        }
    }

    /**
     * Uses the same first three buckets as getTimeDescription, but anything over a day is shown as
     * whole elapsed days; e.g. 200,000,000 ms gives 2.
     */
    public static String getTimeUntilDay(Context context, long changeDate) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(changeDate)}, null, changeQuickRedirect, true, 4214, new Class[]{Context.class, Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, new Long(changeDate)}, null, changeQuickRedirect, true, 4214, new Class[]{Context.class, Long.TYPE}, String.class);
        } else {
            long dif = System.currentTimeMillis() - changeDate;
            if (dif <= 60000L) {
                return context.getString(R.string.g5);
            } else if (dif <= 3600000L) {
                int time = (int) (dif / 60000L);
                return context.getResources().getQuantityString(R.plurals.h, time, time);
            } else if (dif <= 86400000L) {
                int time = (int) (dif / 3600000L);
                return context.getResources().getQuantityString(R.plurals.f, time, time);
            } else {
                int time = (int) (dif / 86400000L);
                return context.getResources().getQuantityString(R.plurals.b, time, time);
            }
        }
    }

    public static class Time {
        public Time() {
        }

        /**
         * Result of getTime; how first and second are read depends on type, and second stays 0 for
         * types 1 and 3.
         */
        public static class TimeDimen {
            @IgnoreStyleCheck
            public int type;
            @IgnoreStyleCheck
            public int first;
            @IgnoreStyleCheck
            public int second;

            public TimeDimen() {
            }
        }
    }
}
