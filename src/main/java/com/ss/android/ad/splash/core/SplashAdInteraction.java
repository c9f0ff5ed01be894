package com.ss.android.ad.splash.core;

import com.ss.android.ad.splash.core.model.SplashAd;
import com.ss.android.ad.splash.core.model.SplashClickInfo;

/** What the splash view does when its image is tapped. */
public interface SplashAdInteraction {
    void onImageAdClick(SplashAd splashAd, SplashClickInfo clickInfo);
}
