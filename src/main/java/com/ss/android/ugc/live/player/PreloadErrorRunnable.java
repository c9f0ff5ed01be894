package com.ss.android.ugc.live.player;

/**
 * Clears a failed preload and starts the next, on the service's serial executor.
 */
final class PreloadErrorRunnable implements Runnable {
    private final PreloadService owner;
    private final String key;

    PreloadErrorRunnable(PreloadService owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void run() {
        owner.clearFailedPreload(key);
    }
}
