package com.ss.android.ugc.live.feed.util;

import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.livelite.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * When a video was posted, said the way a feed card says it: just now, minutes, hours or days
 * ago, then the date.
 */
public final class FeedTimeUtils {
    private static final long MINUTE = 60;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private FeedTimeUtils() {
    }

    /**
     * @param createTime seconds since the epoch
     */
    public static String convertTime(long createTime) {
        long now = System.currentTimeMillis() / 1000;
        long diff = Math.max(0, now - createTime);
        if (diff < MINUTE) {
            return ResUtil.getString(R.string.feed_time_just_now);
        }
        if (diff < HOUR) {
            return ResUtil.getString(R.string.feed_time_minutes_ago, diff / MINUTE);
        }
        if (diff < DAY) {
            return ResUtil.getString(R.string.feed_time_hours_ago, diff / HOUR);
        }
        if (diff < 7 * DAY) {
            return ResUtil.getString(R.string.feed_time_days_ago, diff / DAY);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(createTime * 1000));
    }
}
