package com.ss.android.ad.splash.core.model;

import android.text.TextUtils;

import com.ss.android.ad.splash.SplashAdUrlEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One splash ad: its image (a file already on the device), how long it shows, when it may show,
 * and the links a tap opens. Type 4 ads report which part of the image was tapped.
 */
public class SplashAd {
    private long id;
    private String logExtra;
    private int splashType;
    private String imagePath;
    private long displayTimeMs = 3000L;
    private long showStartTime;
    private long showEndTime;
    private List<SplashAdUrlEntity> urlEntities = new ArrayList<>();

    public SplashAd(long id, int splashType, String imagePath) {
        this.id = id;
        this.splashType = splashType;
        this.imagePath = imagePath;
    }

    public long getId() {
        return id;
    }

    public String getLogExtra() {
        return logExtra;
    }

    public void setLogExtra(String logExtra) {
        this.logExtra = logExtra;
    }

    public int getSplashType() {
        return splashType;
    }

    public String getImagePath() {
        return imagePath;
    }

    public long getDisplayTimeMs() {
        return displayTimeMs;
    }

    public void setDisplayTimeMs(long displayTimeMs) {
        this.displayTimeMs = displayTimeMs;
    }

    /** The time range (ms since epoch) the ad may show in; 0 for no bound. */
    public void setShowTime(long start, long end) {
        this.showStartTime = start;
        this.showEndTime = end;
    }

    public boolean canShowAt(long now) {
        return !TextUtils.isEmpty(imagePath) && (showStartTime <= 0 || now >= showStartTime)
                && (showEndTime <= 0 || now <= showEndTime);
    }

    public List<SplashAdUrlEntity> getUrlEntities() {
        return urlEntities;
    }

    public void addUrlEntity(SplashAdUrlEntity entity) {
        urlEntities.add(entity);
    }
}
