/*
 * Freezes one download progress report for a video and, when run, passes it unchanged to the
 * observer's checkDownloadDone.
 */
package com.ss.android.ugc.live.player;

/**
 * Checks on the serial executor whether a download report finishes a preload.
 */
final class DownloadProgressRunnable implements Runnable {
    private final PreloadService.NetworkObserver owner;
    private final String vid;
    /**
     * Progress and total size are int here, unlike the long sizes of the cache report.
     */
    private final int progress;
    private final int totalSize;

    DownloadProgressRunnable(PreloadService.NetworkObserver owner, String vid, int progress, int totalSize) {
        this.owner = owner;
        this.vid = vid;
        this.progress = progress;
        this.totalSize = totalSize;
    }

    @Override
    public void run() {
        owner.checkDownloadDone(vid, progress, totalSize);
    }
}
