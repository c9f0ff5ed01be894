/*
 * Every preload, cancel, cache and timeout call does nothing, the lookups return null and the two
 * length queries return 0, so each video is reported as uncached. Only the observer list keeps
 * state.
 */
package com.ss.android.ugc.live.player;

import android.content.Context;

import com.ss.android.ugc.core.player.IPreloader;
import com.ss.android.ugc.core.player.PlayItem;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The preloader for a build without the video engine: it loads nothing ahead, so nothing is ever
 * cached and videos play straight from the web.
 */
public class NoEnginePreloader implements IPreloader {

    /**
     * A copy-on-write list, so observers can be added or removed while another thread iterates
     * over it; nothing in this class iterates or notifies them.
     */
    private final CopyOnWriteArrayList<INetworkStatusObserver> observers = new CopyOnWriteArrayList<>();

    @Override
    public void preload(int id, String key, String videoId, String... urls) {
    }

    @Override
    public void start() {
    }

    @Override
    public void setTimeout(int p, int s, int c) {
    }

    @Override
    public void removeNetworkStatusObserver(INetworkStatusObserver observer) {
        // Removing an observer that was never added leaves the list as it was.
        observers.remove(observer);
    }

    @Override
    public PlayItem getPreloadCache(boolean isProxyOpen, String videoId, String playKey, String... resUrls) {
        return null;
    }

    @Override
    public void cancelPreload(String key) {
    }

    @Override
    public void cancelAll() {
    }

    @Override
    public String getPreloadError(String key) {
        return null;
    }

    @Override
    public void addNetworkStatusObserver(INetworkStatusObserver observer) {
        // Null and already registered observers are ignored, so each observer appears at most
        // once.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void init(File file, long capacity, int maxConnectionPerHost, Context context) {
    }

    @Override
    public void clearCache(String key) {
    }

    @Override
    public String getPreloadVideoFileWhileComplete(String videoId) {
        return null;
    }

    @Override
    public long getVideoLength(String videoId) {
        return 0;
    }

    @Override
    public long getPreloadLength(String videoId) {
        return 0;
    }
}
