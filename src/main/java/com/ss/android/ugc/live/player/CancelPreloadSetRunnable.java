package com.ss.android.ugc.live.player;

import com.ss.android.ugc.core.model.feed.IPlayable;

import java.util.Set;

/**
 * Cancels the preloads of these items, on the service's serial executor.
 */
final class CancelPreloadSetRunnable implements Runnable {
    private final PreloadService owner;
    private final Set<IPlayable> playables;

    CancelPreloadSetRunnable(PreloadService owner, Set<IPlayable> playables) {
        this.owner = owner;
        this.playables = playables;
    }

    @Override
    public void run() {
        owner.cancelPreloadSet(playables);
    }
}
