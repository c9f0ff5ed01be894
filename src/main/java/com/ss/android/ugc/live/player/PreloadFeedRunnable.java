/*
 * Holds a service and one feed item, and hands the item to that service's preloadFeedItem when
 * run; nothing is checked or caught here, so a null item is passed straight on.
 */
package com.ss.android.ugc.live.player;

import com.ss.android.ugc.core.model.feed.IPlayable;

/**
 * Preloads a feed item, on the service's serial executor.
 */
final class PreloadFeedRunnable implements Runnable {
    private final PreloadService owner;
    private final IPlayable playable;

    PreloadFeedRunnable(PreloadService owner, IPlayable playable) {
        this.owner = owner;
        this.playable = playable;
    }

    @Override
    public void run() {
        owner.preloadFeedItem(playable);
    }
}
