package com.bytedance.ies.videocache;

/**
 * Told, on the main thread, how much of a video is cached when it starts playing.
 */
public interface CacheInfoListener {
    void onCacheInfo(String key, long cacheSize, long contentLength);
}
