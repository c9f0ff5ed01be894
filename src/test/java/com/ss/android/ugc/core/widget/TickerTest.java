/*
 * Drives Ticker on Robolectric's main looper. Only the virtual time that the test idles through
 * lets its delayed messages run, so the ticks seen depend exactly on how long the looper is idled.
 */
package com.ss.android.ugc.core.widget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** The app's Ticker, whose countdown runs on WeakHandler messages. */
@RunWith(RobolectricTestRunner.class)
public class TickerTest {

    @Test
    public void tickerCountsDownOncePerSecondUntilZero() {
        List<Long> ticks = new ArrayList<>();
        // Starts from now with a count of 3, and records each value the Ticker reports.
        Ticker ticker = new Ticker(System.currentTimeMillis(), 3, ticks::add);

        ticker.start();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        // One tick at start and one per second down to 0 give four values for a count of 3.
        assertEquals(Arrays.asList(3L, 2L, 1L, 0L), ticks);
    }

    @Test
    public void stoppedTickerGetsNoMoreMessages() {
        List<Long> ticks = new ArrayList<>();
        Ticker ticker = new Ticker(System.currentTimeMillis(), 5, ticks::add);

        ticker.start();
        // One second of virtual time gives the first tick, 5, and then 4.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ticker.stop();
        // Ten more seconds after stop must add nothing.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        assertEquals(Arrays.asList(5L, 4L), ticks);
    }
}
