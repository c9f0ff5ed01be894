/*
 * Formats strings without letting formatting errors escape, and converts clock-style time text
 * into a duration. Both format overloads return an empty string when String.format throws; the
 * first always uses Locale.US. formatDuration parses the text with one of three shared
 * SimpleDateFormat instances, chosen by its separators, and sums the hour, minute, second and
 * millisecond fields.
 */
package com.ss.android.ugc.core.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class FormatUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * SimpleDateFormat is not thread-safe, so each shared instance is locked while it parses.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    private static SimpleDateFormat timeFormatSpace = new SimpleDateFormat("HH:mm:ss SSS");
    private static SimpleDateFormat timeFormatMillis = new SimpleDateFormat("HH:mm:ss.SSS");

    private FormatUtils() {
    }

    /**
     * Locale.US keeps digits and decimal separators the same whatever the device locale. A bad
     * pattern or mismatched argument yields "" rather than an exception.
     */
    public static String format(String pattern, Object... args) {
        if (PatchProxy.isSupport(new Object[]{pattern, args}, (Object)null, changeQuickRedirect, true, 4033, new Class[]{String.class, Object[].class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{pattern, args}, (Object)null, changeQuickRedirect, true, 4033, new Class[]{String.class, Object[].class}, String.class);
        } else {
            String result = "";

            try {
                result = String.format(Locale.US, pattern, args);
            } catch (Exception ignored) {
                ;
            }

            return result;
        }
    }

    /**
     * Same fallback as the Locale.US overload, but the caller chooses the locale.
     */
    public static String format(Locale locale, String pattern, Object... args) {
        if (PatchProxy.isSupport(new Object[]{locale, pattern, args}, (Object)null, changeQuickRedirect, true, 4034, new Class[]{Locale.class, String.class, Object[].class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{locale, pattern, args}, (Object)null, changeQuickRedirect, true, 4034, new Class[]{Locale.class, String.class, Object[].class}, String.class);
        } else {
            String result = "";

            try {
                result = String.format(locale, pattern, args);
            } catch (Exception ignored) {
                ;
            }

            return result;
        }
    }

    /**
     * Returns defaultValue for null or empty text and for any parse failure. Only TimeUnit.SECONDS
     * changes the result; every other unit gives milliseconds.
     */
    public static double formatDuration(String time, long defaultValue, TimeUnit unit) {
        if (PatchProxy.isSupport(new Object[]{time, new Long(defaultValue), unit}, (Object)null, changeQuickRedirect, true, 4035, new Class[]{String.class, Long.TYPE, TimeUnit.class}, Double.TYPE)) {
            return (Double)PatchProxy.accessDispatch(new Object[]{time, new Long(defaultValue), unit}, (Object)null, changeQuickRedirect, true, 4035, new Class[]{String.class, Long.TYPE, TimeUnit.class}, Double.TYPE);
        } else {
            double result;
            try {
                if (!TextUtils.isEmpty(time)) {
                    Date date;
                    // A dot is tested before a space, so text containing both is parsed with the
                    // dotted pattern.
                    if (time.contains(".")) {
                        synchronized (timeFormatMillis) { date = timeFormatMillis.parse(time); }
                    } else if (time.contains(" ")) {
                        synchronized (timeFormatSpace) { date = timeFormatSpace.parse(time); }
                    } else {
                        synchronized (timeFormat) { date = timeFormat.parse(time); }
                    }

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // The fields are read back in the same default time zone the parser used, so
                    // the date part plays no role. Each int product stays within int range because
                    // hours run only to 23. Example: "01:02:03.456" gives 3600000 + 120000 + 3000
                    // + 456 = 3723456 ms, or 3723.456 in seconds.
                    long millis = (long)(calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000) + (long)(calendar.get(12) * 60000) + (long)(calendar.get(13) * 1000);
                    double duration = (double)(millis + (long)calendar.get(14));
                    if (TimeUnit.SECONDS == unit) {
                        duration /= 1000.0D;
                    }

                    return duration;
                }

                result = (double)defaultValue;
            } catch (Exception e) {
                result = (double)defaultValue;
            }

            return result;
        }
    }
}
