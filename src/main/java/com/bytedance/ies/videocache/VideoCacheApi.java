package com.bytedance.ies.videocache;

/**
 * A local HTTP proxy that plays videos through a disk cache: proxyUrl gives the url a player
 * opens, preload fills the cache ahead of play.
 */
public interface VideoCacheApi {
    void start(Config config);

    void stop();

    Config getConfig();

    /** The proxy url that plays the video vid from backupUrls; the first url when the proxy is not running. */
    String proxyUrl(String vid, String[] backupUrls);

    /** Caches preloadSize bytes of url from startPos (-1: to the end). */
    void preload(String url, String[] backupUrls, long startPos, long preloadSize);

    void cancelPreload(String url);

    void cancelAllPreload();

    void removeCache(String url);

    void removeAllCache();

    void addListener(CacheInfoListener listener);

    void removeListener(CacheInfoListener listener);

    /** Bits per second, from recent transfers. */
    long getBitrateEstimate();

    /** Bits per second by the connection-class estimate, 0 before 512 KB have been transferred. */
    long getFacebookBitrate();
}
