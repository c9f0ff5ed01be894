package com.ss.android.ad.splash;

/** Told of the app's lifecycle so the splash SDK can let go of what it holds. */
public class SplashAdLifecycleHandler {
    private final SplashAdManager manager;

    SplashAdLifecycleHandler(SplashAdManager manager) {
        this.manager = manager;
    }

    /** The main page is gone: nothing of this run is kept. */
    public void onAppDestroy() {
        // Nothing is held per run: the ad list stays for the next launch.
    }
}
