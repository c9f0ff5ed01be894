package com.ss.android.ugc.live.player;

import com.ss.android.ugc.core.model.feed.IPlayable;

/**
 * Cancels the preload of one item, on the service's serial executor.
 */
final class CancelPreloadItemRunnable implements Runnable {
    private final PreloadService owner;
    private final IPlayable playable;

    CancelPreloadItemRunnable(PreloadService owner, IPlayable playable) {
        this.owner = owner;
        this.playable = playable;
    }

    @Override
    public void run() {
        owner.cancelPreloadItem(playable);
    }
}
