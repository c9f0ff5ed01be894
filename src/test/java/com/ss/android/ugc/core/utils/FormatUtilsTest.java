package com.ss.android.ugc.core.utils;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormatUtilsTest {
    @Test
    public void formatDurationPicksThePatternBySeparator() {
        assertEquals(62500d, FormatUtils.formatDuration("00:01:02.500", 0, TimeUnit.MILLISECONDS), 0d);
        assertEquals(62.5d, FormatUtils.formatDuration("00:01:02.500", 0, TimeUnit.SECONDS), 0d);
        assertEquals(3_723_000d, FormatUtils.formatDuration("01:02:03", 0, TimeUnit.MILLISECONDS), 0d);
    }

    @Test
    public void formatDurationFallsBackOnEmptyOrBadInput() {
        assertEquals(7d, FormatUtils.formatDuration("", 7, TimeUnit.MILLISECONDS), 0d);
        assertEquals(7d, FormatUtils.formatDuration("not a time", 7, TimeUnit.MILLISECONDS), 0d);
    }
}
