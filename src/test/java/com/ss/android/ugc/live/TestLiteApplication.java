package com.ss.android.ugc.live;

import com.squareup.leakcanary.internal.LeakCanaryInternals;

/**
 * The app as the tests start it. Robolectric creates a new application for every test in one
 * process, while LeakCanary lets its watcher be installed once per process: the watcher the last
 * test's application installed is let go, so each application starts the way the app does.
 */
public class TestLiteApplication extends LiteApplication {
    @Override
    public void onCreate() {
        LeakCanaryInternals.installedRefWatcher = null;
        super.onCreate();
    }
}
