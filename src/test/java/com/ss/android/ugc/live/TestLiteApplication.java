package com.ss.android.ugc.live;

import com.squareup.leakcanary.internal.LeakCanaryInternals;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * The app as the tests start it. Robolectric creates a new application for every test in one
 * process, while LeakCanary's watcher and Picasso's singleton can be installed once per process:
 * the ones the last test's application installed are let go, so each application starts the way
 * the app does.
 */
public class TestLiteApplication extends LiteApplication {
    @Override
    public void onCreate() {
        LeakCanaryInternals.installedRefWatcher = null;
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException ignored) {
        }
        super.onCreate();
    }
}
