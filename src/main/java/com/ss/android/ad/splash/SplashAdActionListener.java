package com.ss.android.ad.splash;

import android.support.annotation.NonNull;
import android.view.View;

/** Told what happens to the splash ad the app shows. */
public interface SplashAdActionListener {
    /** The ad is about to draw; duration is how long it will show, in ms. */
    void onSplashViewPreDraw(long duration, String packageName);

    void onSplashAdClick(@NonNull View view, @NonNull SplashAdInfo splashAd);

    /** The ad is over (timed out or skipped); the app removes its view. */
    void onSplashAdEnd(@NonNull View view);
}
