package com.ss.android.ad.lynx.components.text;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a time stamp as templates show times: "刚刚" under a minute ago, minutes or hours ago within
 * a day, month and day within the year, else the full date. Stamps below 10^12 are in seconds.
 */
public final class DateTimeFormat {
    private static final DateTimeFormat INSTANCE = new DateTimeFormat();

    private DateTimeFormat() {
    }

    public static DateTimeFormat getInstance() {
        return INSTANCE;
    }

    public String format(long time) {
        return format(time, System.currentTimeMillis());
    }

    String format(long time, long now) {
        long ms = time < 1000000000000L ? time * 1000L : time;
        long diff = now - ms;
        if (diff < 60_000L) {
            return "刚刚";
        }
        if (diff < 3_600_000L) {
            return diff / 60_000L + "分钟前";
        }
        if (diff < 86_400_000L) {
            return diff / 3_600_000L + "小时前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(ms);
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(now);
        String pattern = then.get(Calendar.YEAR) == current.get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ms));
    }
}
