package com.ss.android.ugc.live;

import com.squareup.leakcanary.internal.LeakCanaryInternals;
import com.squareup.picasso.Picasso;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/**
 * The app as the tests start it. Robolectric creates a new application for every test in one
 * process, while LeakCanary's watcher, Picasso's singleton and the feeds' cache helper are made
 * once per process: the ones the last test's application made are let go, so each application
 * starts the way the app does. ButterKnife takes clicks again (the last test's looper, which would
 * have let it, is gone).
 */
public class TestLiteApplication extends LiteApplication {
    @Override
    public void onCreate() {
        LeakCanaryInternals.installedRefWatcher = null;
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
            Field feeds = FeedCacheHelper.class.getDeclaredField("sInstance");
            feeds.setAccessible(true);
            feeds.set(null, null);
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException ignored) {
        }
        super.onCreate();
    }
}
