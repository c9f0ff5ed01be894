package com.ss.android.ugc.live.player;

import com.ss.android.ugc.core.model.feed.IPlayable;

/**
 * Keeps only the preload of one item, on the service's serial executor.
 */
final class CancelAllExceptRunnable implements Runnable {
    private final PreloadService owner;
    private final IPlayable playable;

    CancelAllExceptRunnable(PreloadService owner, IPlayable playable) {
        this.owner = owner;
        this.playable = playable;
    }

    @Override
    public void run() {
        owner.cancelAllExceptImpl(playable);
    }
}
