package com.ss.android.ugc.live.ad.utils;

/**
 * Told how the user chose to download an app on a mobile network: now, or later on wifi. The
 * caller keeps the download in the commerce download list either way.
 */
public interface DownloadModeCallback {
    void downloadImmediately();

    void downloadOnWifi();
}
