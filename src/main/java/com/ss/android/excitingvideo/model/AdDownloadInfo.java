package com.ss.android.excitingvideo.model;

/** How far the download of an ad's app has got. */
public class AdDownloadInfo {
    private final long currBytes;
    private final long totalBytes;

    public AdDownloadInfo(long currBytes, long totalBytes) {
        this.currBytes = currBytes;
        this.totalBytes = totalBytes;
    }

    public long getCurrBytes() {
        return currBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }
}
