package com.ss.android.ad.splash;

import com.ss.android.ad.splash.core.model.SplashAd;

import java.util.List;

/** What the app learns of the splash ad that was tapped. */
public class SplashAdInfo {
    private final SplashAd splashAd;
    private final int clickArea;

    public SplashAdInfo(SplashAd splashAd, int clickArea) {
        this.splashAd = splashAd;
        this.clickArea = clickArea;
    }

    public long getId() {
        return splashAd.getId();
    }

    public String getLogExtra() {
        return splashAd.getLogExtra();
    }

    public List<SplashAdUrlEntity> getUrlEntities() {
        return splashAd.getUrlEntities();
    }

    /** The tapped cell of the image's 3x3 grid, -1 when not known. */
    public int getClickArea() {
        return clickArea;
    }
}
