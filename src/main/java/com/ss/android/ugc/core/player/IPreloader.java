/*
 * Declares the contract for a video preloader. Callers set it up with a cache directory, capacity,
 * per-host connection limit and context through init, queue downloads by key and video id with one
 * or more URLs, and cancel, clear or query the cached data by key or video id. Progress, error,
 * cache, speed and 416 reports go back to INetworkStatusObserver instances that callers add and
 * remove. INetworkStatusObserver.Adapter has empty bodies, so a caller overrides only the events
 * it needs.
 */
package com.ss.android.ugc.core.player;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;

import org.json.JSONObject;

public interface IPreloader {

    interface INetworkStatusObserver {
        void onDownloadProgressUpdate(String key, int percent, int speed);

        void onError(String key, Object error);

        void onCacheInfo(String key, boolean isInCache, long range, long cachePercent, long cacheTimeMs,
                         long bytesPerSecond, String videoId);

        void onSpeedInfo(String key, int speed, long bytesRead, long timeMs);

        void on416(JSONObject json);

        /**
         * Every callback here has an empty body, so a subclass handles only the events it
         * overrides and drops the rest. The onCacheInfo and onSpeedInfo parameter names differ
         * from the interface, but the positions and types match.
         */
        class Adapter implements INetworkStatusObserver {

            public static ChangeQuickRedirect changeQuickRedirect;

            public void on416(JSONObject json) {

            }

            public void onError(String key, Object error) {

            }

            public void onDownloadProgressUpdate(String key, int percent, int speed) {
            }

            public void onSpeedInfo(String key, int speed, long bytes, long time) {
            }

            public void onCacheInfo(String key, boolean cached, long localSize, long remoteSize, long duration, long size, String videoId) {
            }
        }
    }

    /**
     * Several URLs can be given for one key, and urls may be empty as far as the signature goes.
     */
    void preload(int id, String key, String videoId, String... urls);

    void start();

    void setTimeout(int p, int s, int c);

    void removeNetworkStatusObserver(INetworkStatusObserver observer);

    /**
     * The resource URLs are varargs, like those of preload, so one call can pass several candidate
     * sources for the same video id.
     */
    PlayItem getPreloadCache(boolean isProxyOpen, String videoId, String playKey, String... resUrls);

    void cancelPreload(String key);

    /**
     * cancel mTasks in preloader.
     */
    void cancelAll();

    String getPreloadError(String key);

    void addNetworkStatusObserver(INetworkStatusObserver observer);

    void init(File file, long capacity, int maxConnectionPerHost, Context context);

    void clearCache(String key);

    String getPreloadVideoFileWhileComplete(String videoId);

    long getVideoLength(String videoId);

    long getPreloadLength(String videoId);
}
