/*
 * Checks TimeUtils' English wording for how long ago a time was and for a spelled-out duration,
 * with the test application installed as the global context first.
 */
package com.ss.android.ugc.core.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {
    private Context context;

    @Before
    public void setUp() {
        this.context = RuntimeEnvironment.getApplication();
        GlobalContext.setContext(this.context);
    }

    @Test
    public void describesHowLongAgoInTheLargestWholeUnit() {
        long now = System.currentTimeMillis();
        assertEquals("Just now", TimeUtils.getTimeUntilDay(this.context, now - 30_000L));
        // 90 s rounds down to 1 minute.
        assertEquals("1 minute ago", TimeUtils.getTimeUntilDay(this.context, now - 90_000L));
        // 2 h 1 min is reported as 2 hours; the extra minute is dropped.
        assertEquals("2 hours ago", TimeUtils.getTimeUntilDay(this.context, now - 2 * 3_600_000L - 60_000L));
        // Likewise, 3 days 1 min is reported as 3 days.
        assertEquals("3 days ago", TimeUtils.getTimeUntilDay(this.context, now - 3 * 86_400_000L - 60_000L));
    }

    @Test
    public void spellsOutHoursAndMinutes() {
        assertEquals("1 hour 30 minutes", TimeUtils.timeToString(90 * 60_000L));
        // 2 h 59 s has no whole minute, so the minutes part is left out and the trailing space
        // remains.
        assertEquals("2 hours ", TimeUtils.timeToString(2 * 3_600_000L + 59_000L));
        // 59 s is under one whole minute.
        assertEquals("Less than a minute", TimeUtils.timeToString(59_000L));
    }
}
