package com.ss.android.ugc.browser.live.stat;

/**
 * What a landing page stat reports next to the page: how long the page took to load, in ms.
 */
public class WapStatInfo {
    public final long loadTime;

    public WapStatInfo(long loadTime) {
        this.loadTime = loadTime;
    }
}
