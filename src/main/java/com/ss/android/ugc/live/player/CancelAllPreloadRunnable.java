package com.ss.android.ugc.live.player;

/**
 * Cancels every preload and clears the bookkeeping, on the service's serial executor.
 */
final class CancelAllPreloadRunnable implements Runnable {
    private final PreloadService owner;

    CancelAllPreloadRunnable(PreloadService owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.clearAll();
    }
}
