package com.android.ttcjpaysdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Waits for the SDK's requests: they go to the pay server setting (this machine, where nothing
 * answers) on OkHttp's threads and come back through the main looper, whose clock moves on while
 * waiting.
 */
public final class PayTestUtils {
    private PayTestUtils() {
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }
}
