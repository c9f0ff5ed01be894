/*
 * Declares a video preload service: callers request feed, idle-feed or draw preloading of
 * IPlayable items, cancel them singly, in sets, all at once or all but one, and query keys,
 * errors, URLs, sizes and completed files. Cache-hit listeners receive a key, a hit flag, the
 * cached size and the total size.
 */
package com.ss.android.ugc.core.player;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.core.model.feed.IPlayable;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

public interface IPreloadService {
    void cancelAllPreload();

    void cancelPreload(IPlayable iPlayable);

    void cancelPreload(Set<IPlayable> playables);

    void cancelAllExcept(IPlayable iPlayable);

    void preloadFeed(IPlayable iPlayable);

    void preloadFeedIdle(List<IPlayable> playables);

    void preloadDraw(List<IPlayable> playables);

    String getPreloadKey(IPlayable iPlayable);

    String getPreloadError(String key);

    String getPreloadUrl(String... keys);

    long getPreloadSize(IPlayable iPlayable);

    void deleteCache(IPlayable iPlayable);

    String getPreloadVideoFileWhileComplete(IPlayable iPlayable);

    /**
     * Here State resolves to the nested IPreloadService.State (Idle or Busy), not
     * IMediaPlayer.State, because the nested enum shadows other names.
     */
    Observable<State> observeServiceState();

    void addOnVideoCacheHitListener(OnVideoCacheHitListener onVideoCacheHitListener);

    void removeOnVideoCacheHitListener(OnVideoCacheHitListener onVideoCacheHitListener);

    IPreloader getPreloader();
    List<PlayItem> getAllPlayItems(IPlayable iPlayable);

    enum State {
        Idle,
        Busy;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public interface OnVideoCacheHitListener {
        void onCacheHit(String key, boolean hit, long cachedSize, long totalSize);
    }
}
