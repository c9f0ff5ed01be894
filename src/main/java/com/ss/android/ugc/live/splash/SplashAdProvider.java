package com.ss.android.ugc.live.splash;

import android.content.Context;

import com.ss.android.ad.splash.SplashAdFactory;
import com.ss.android.ad.splash.SplashAdLifecycleHandler;
import com.ss.android.ad.splash.SplashAdManager;

/**
 * The app's access to the splash ad SDK: its ad manager (which makes the splash view) and its
 * lifecycle handler, both on the application context.
 */
public final class SplashAdProvider {
    private SplashAdProvider() {
    }

    public static SplashAdManager getSplashAdManager(Context context) {
        return SplashAdFactory.getSplashAdManager(context.getApplicationContext());
    }

    public static SplashAdLifecycleHandler getSplashAdLifecycleHandler(Context context) {
        return SplashAdFactory.getSplashAdLifecycleHandler(context.getApplicationContext());
    }
}
