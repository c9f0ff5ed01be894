package com.ss.android.ugc.live.detail.utils;

import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.player.PlayerManager;

/**
 * Helpers for the players of the detail pages.
 */
public final class DetailPlayUtils {
    private DetailPlayUtils() {
    }

    /**
     * Whether the player holds this video now (the same id), so its events are about it.
     */
    public static boolean isPlayCurrentMedia(PlayerManager playerManager, IPlayable playable) {
        if (playerManager == null || playable == null) {
            return false;
        }
        IPlayable playing = playerManager.getPlayingMedia();
        return playing != null && playing.getId() == playable.getId();
    }
}
