package com.ss.android.ugc.core.image;

/**
 * When an image loader may go to the network for an image missing from its caches.
 */
public enum LoadImagePolicy {
    /**
     * Always download.
     */
    ALWAYS,
    /**
     * Download only on Wi-Fi.
     */
    WIFI_ONLY
}
