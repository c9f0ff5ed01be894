/*
 * Captures one cache report (video id, whether it came from cache, the most bytes asked for, total
 * size and cached progress) and replays it into the observer's checkPreloadDone when the executor
 * runs it.
 */
package com.ss.android.ugc.live.player;

/**
 * Checks on the serial executor whether a cache report finishes a preload.
 */
final class CacheInfoRunnable implements Runnable {
    private final PreloadService.NetworkObserver owner;
    private final String vid;
    private final boolean isCache;
    private final long maxAskBytes;
    private final long totalSize;
    private final long cacheProgress;

    /**
     * All fields are final, so the report is fixed when queued and later reports cannot change it.
     */
    CacheInfoRunnable(PreloadService.NetworkObserver owner, String vid, boolean isCache, long maxAskBytes, long totalSize, long cacheProgress) {
        this.owner = owner;
        this.vid = vid;
        this.isCache = isCache;
        this.maxAskBytes = maxAskBytes;
        this.totalSize = totalSize;
        this.cacheProgress = cacheProgress;
    }

    @Override
    public void run() {
        owner.checkPreloadDone(vid, isCache, maxAskBytes, totalSize, cacheProgress);
    }
}
