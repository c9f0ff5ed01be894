package com.ss.android.ugc.live.app.startup;

import com.ss.android.ugc.thermometer.Thermometer;

/**
 * Marks the point where the app's own setup in onCreate is done: measured from the "app-launch"
 * lap under "launch-profile".
 */
public final class AppStartup {
    private static volatile boolean started;

    private AppStartup() {
    }

    public static void start() {
        if (started) {
            return;
        }
        started = true;
        Thermometer.measureLap("app-launch", "launch-profile", "AppStartup-start", null);
    }

    public static boolean isStarted() {
        return started;
    }
}
