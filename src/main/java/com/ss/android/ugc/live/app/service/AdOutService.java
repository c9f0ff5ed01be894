package com.ss.android.ugc.live.app.service;

import com.ss.android.ugc.core.commerce.ad.IAdOutService;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * What the rest of the app may know about ads: whether the splash ad is on screen (1 showing, 0
 * not, replayed to new observers) and when an ad was last clicked (-1 after it was read).
 */
public class AdOutService implements IAdOutService {
    private final BehaviorSubject<Integer> splashAdStatus = BehaviorSubject.createDefault(0);
    private volatile boolean showingAd;
    private volatile long clickTimestamp = -1;

    @Override
    public Observable<Integer> getSplashAdStatus() {
        return splashAdStatus;
    }

    @Override
    public boolean isShowingAd() {
        return showingAd;
    }

    @Override
    public void setSplashShowingAd(boolean isAd) {
        showingAd = isAd;
        splashAdStatus.onNext(isAd ? 1 : 0);
    }

    @Override
    public void setClickTimestamp(long timestamp) {
        clickTimestamp = timestamp;
    }

    @Override
    public long getClickTimestamp() {
        long timestamp = clickTimestamp;
        clickTimestamp = -1;
        return timestamp;
    }
}
