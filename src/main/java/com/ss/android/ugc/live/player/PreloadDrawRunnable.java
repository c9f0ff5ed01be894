package com.ss.android.ugc.live.player;

import com.ss.android.ugc.core.model.feed.IPlayable;

import java.util.List;

/**
 * Preloads the items next to the one shown in the detail pager, on the service's serial executor.
 */
final class PreloadDrawRunnable implements Runnable {
    private final PreloadService owner;
    private final List<IPlayable> playables;

    PreloadDrawRunnable(PreloadService owner, List<IPlayable> playables) {
        this.owner = owner;
        this.playables = playables;
    }

    @Override
    public void run() {
        owner.preloadDrawList(playables);
    }
}
