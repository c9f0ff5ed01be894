package com.ss.android.ugc.live.player;

import com.ss.android.ugc.core.model.feed.IPlayable;

import java.util.List;

/**
 * Preloads feed items while nothing else loads, on the service's serial executor.
 */
final class PreloadFeedIdleRunnable implements Runnable {
    private final PreloadService owner;
    private final List<IPlayable> playables;

    PreloadFeedIdleRunnable(PreloadService owner, List<IPlayable> playables) {
        this.owner = owner;
        this.playables = playables;
    }

    @Override
    public void run() {
        owner.preloadIdleList(playables);
    }
}
