/*
 * Creates one SplashAdManager and one SplashAdLifecycleHandler lazily, then returns the same pair
 * on every later call. The handler is built around the manager this class also hands out.
 */
package com.ss.android.ad.splash;

import android.content.Context;

/** The one splash manager of the app and its lifecycle handler. */
public final class SplashAdFactory {
    private static SplashAdManager sManager;
    private static SplashAdLifecycleHandler sLifecycleHandler;

    private SplashAdFactory() {
    }

    /**
     * Synchronized so two first calls on different threads can't each create a manager.
     */
    public static synchronized SplashAdManager getSplashAdManager(Context context) {
        if (sManager == null) {
            sManager = new SplashAdManager();
        }
        return sManager;
    }

    /**
     * Calling getSplashAdManager from here is fine: both methods lock the same class, and that
     * lock can be taken again by the same thread.
     */
    public static synchronized SplashAdLifecycleHandler getSplashAdLifecycleHandler(Context context) {
        if (sLifecycleHandler == null) {
            sLifecycleHandler = new SplashAdLifecycleHandler(getSplashAdManager(context));
        }
        return sLifecycleHandler;
    }
}
