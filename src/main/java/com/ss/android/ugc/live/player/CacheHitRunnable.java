package com.ss.android.ugc.live.player;

/**
 * Tells the cache-hit listeners, on the main thread, what the cache holds of a video.
 */
final class CacheHitRunnable implements Runnable {
    private final PreloadService.NetworkObserver owner;
    private final String vid;
    private final boolean isCache;
    private final long cacheProgress;
    private final long totalSize;

    CacheHitRunnable(PreloadService.NetworkObserver owner, String vid, boolean isCache, long cacheProgress, long totalSize) {
        this.owner = owner;
        this.vid = vid;
        this.isCache = isCache;
        this.cacheProgress = cacheProgress;
        this.totalSize = totalSize;
    }

    @Override
    public void run() {
        owner.notifyCacheHit(vid, isCache, cacheProgress, totalSize);
    }
}
