package com.ss.android.ad.splash;

import com.ss.android.ad.splash.core.model.SplashAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the splash ads that may show. No ad server is reached here: the list is empty unless
 * ads are handed in with setSplashAds, which nothing in the app calls.
 */
public class SplashAdManager {
    private final List<SplashAd> splashAds = new ArrayList<>();
    private final SplashAdNative splashAdNative = new SplashAdNative(this);

    public SplashAdNative getSplashAdNative() {
        return splashAdNative;
    }

    public synchronized void setSplashAds(List<SplashAd> ads) {
        splashAds.clear();
        if (ads != null) {
            splashAds.addAll(ads);
        }
    }

    /** The first ad that may show at the time, or null. */
    synchronized SplashAd pickSplashAd(long now) {
        for (SplashAd ad : splashAds) {
            if (ad != null && ad.canShowAt(now)) {
                return ad;
            }
        }
        return null;
    }

    /** A shown ad goes to the end of the list, so the next launch shows the next one. */
    synchronized void onShown(SplashAd ad) {
        if (splashAds.remove(ad)) {
            splashAds.add(ad);
        }
    }

    synchronized void clear() {
        splashAds.clear();
    }
}
