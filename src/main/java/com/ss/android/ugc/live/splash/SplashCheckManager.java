package com.ss.android.ugc.live.splash;

import android.app.Activity;
import android.content.Intent;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.setting.SettingKey;

/**
 * Shows the splash ad again when the app comes back to the foreground after being away at least
 * the set interval (LiveSplashAdActivity over the resumed screen). The main screen, which shows
 * the launch splash itself, asks to skip the next check.
 */
public class SplashCheckManager {
    public static final SettingKey<Integer> HOT_SPLASH_INTERVAL_SECONDS = new SettingKey<>("hot_splash_interval_seconds", 300, "hot start splash interval");
    static final int APP_STATE_FOREGROUND = 3;
    static final int APP_STATE_BACKGROUND = 4;

    private final ActivityMonitor activityMonitor;
    private boolean skipCheck;
    private long backgroundTime;

    public SplashCheckManager(ActivityMonitor activityMonitor) {
        this.activityMonitor = activityMonitor;
        activityMonitor.appState().subscribe(this::onAppState, throwable -> {
        });
    }

    public void setSkipCheck(boolean skipCheck) {
        this.skipCheck = skipCheck;
    }

    public boolean isSkipCheck() {
        return skipCheck;
    }

    void onAppState(Integer state) {
        if (state == APP_STATE_BACKGROUND) {
            backgroundTime = System.currentTimeMillis();
        } else if (state == APP_STATE_FOREGROUND) {
            if (skipCheck) {
                skipCheck = false;
            } else if (shouldShowSplash(System.currentTimeMillis())) {
                // The app comes to the foreground on a start, before the resume that sets the current activity.
                showSplash(activityMonitor.topActivity());
            }
        }
    }

    boolean shouldShowSplash(long now) {
        if (backgroundTime <= 0) {
            return false;
        }
        Integer interval = HOT_SPLASH_INTERVAL_SECONDS.getValue();
        return interval != null && interval >= 0 && now - backgroundTime >= interval * 1000L;
    }

    private void showSplash(Activity activity) {
        if (activity == null || activity instanceof LiveSplashAdActivity || activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, LiveSplashAdActivity.class));
    }
}
