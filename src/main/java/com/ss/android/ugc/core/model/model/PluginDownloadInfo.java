/*
 * Tracks the state of one plugin download: the plugin info and request, the target directory, byte
 * counts, a failure count, the last exception, how the download was started, and its timing.
 * setStatus stores each new status and stamps an end time when that status is a terminal one.
 * getAvgSpeed derives a rate from the received count and the start and end times. The nested
 * Status enum groups states by shared numeric codes, and ActivationType tags the start mode with a
 * short string.
 */
package com.ss.android.ugc.core.model.model;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PluginDownloadInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PluginInfo info;
    private Status status;
    private String downloadDir;
    /**
     * Starts at -1 until a length is set.
     */
    private long totalLength = -1L;
    private long received;
    private int failedCount;
    private Exception exception;
    /**
     * The constructor sets this to Direct, so it is non-null from the moment of creation.
     */
    @NonNull
    private PluginDownloadInfo.ActivationType activationType;
    /**
     * startTime and endTime hold System.currentTimeMillis values and start at -1. Only setStatus
     * ever changes endTime.
     */
    private long startTime;
    private long endTime;
    /**
     * Stored as given; getAvgSpeed computes its own rate and does not read this field.
     */
    private long bytesPerSecond;
    private DownloadRequest downloadRequest;

    @NonNull
    public PluginDownloadInfo.ActivationType getActivationType() {
        return this.activationType;
    }

    public long getBytesPerSecond() {
        return this.bytesPerSecond;
    }

    public String getDownloadDir() {
        return this.downloadDir;
    }

    public DownloadRequest getDownloadRequest() {
        return this.downloadRequest;
    }

    public Exception getException() {
        return this.exception;
    }

    public int getFailedCount() {
        return this.failedCount;
    }

    public PluginInfo getInfo() {
        return this.info;
    }

    public long getReceived() {
        return this.received;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public Status getStatus() {
        return this.status;
    }

    public long getTotalLength() {
        return this.totalLength;
    }

    /**
     * Returns 0 until something has been received and a start time is set. While endTime is still
     * -1, the rate is measured up to the current time.
     */
    public long getAvgSpeed() {
        long value;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3021, new Class[0], Long.TYPE)) {
            value = ((Long)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3021, new Class[0], Long.TYPE)).longValue();
        } else if (this.received > 0L && this.startTime >= 0L) {
            value = this.endTime > 0L ? this.endTime : System.currentTimeMillis();
            // elapsed seconds rounded up to a whole second, at least one
            double seconds = Math.max(1.0D, Math.ceil((double)(value - this.startTime) / 1000.0D));
            // Example: startTime 0, end 2500 ms and received 1001 give 3 seconds and ceil(333.67) =
            // 334.
            value = (long)Math.ceil((double)this.received / seconds);
        } else {
            value = 0L;
        }

        return value;
    }

    public void setActivationType(@NonNull PluginDownloadInfo.ActivationType activationType) {
        this.activationType = activationType;
    }

    public void setBytesPerSecond(long bytesPerSecond) {
        this.bytesPerSecond = bytesPerSecond;
    }

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public void setDownloadRequest(DownloadRequest downloadRequest) {
        this.downloadRequest = downloadRequest;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void setFailedCount(int failedCount) {
        this.failedCount = failedCount;
    }

    public void setInfo(PluginInfo info) {
        this.info = info;
    }

    public void setReceived(long received) {
        this.received = received;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    /**
     * status must not be null, because its predicates are called on it. A failed, succeeded or
     * complete status stamps endTime with the current time, replacing any earlier stamp; any other
     * status leaves endTime as it was.
     */
    public void setStatus(Status status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false, 3022, new Class[]{Status.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, false, 3022, new Class[]{Status.class}, Void.TYPE);
        } else {
            this.status = status;
            if (status.isFailed() || status.isSucceed() || status.isComplete()) {
                this.endTime = System.currentTimeMillis();
            }
        }

    }

    public PluginDownloadInfo() {
        this.activationType = PluginDownloadInfo.ActivationType.Direct;
        this.startTime = -1L;
        this.endTime = -1L;
    }

    /**
     * Some constants share a numeric code: SUCCESS and ALREADY_DOWNLOADED use 0, and the four
     * paused states use 5. The checks that compare codes therefore treat each group as one state,
     * while the other checks compare individual constants.
     */
    public static enum Status {
        SUCCESS(0),
        ALREADY_DOWNLOADED(0),
        FAILED(1),
        DELETED(2),
        CANCELED(3),
        PENDING(4),
        PAUSED_BY_APP(5),
        PAUSED_BY_NETWORK(5),
        PAUSED_BY_HIGH_PRIORITY(5),
        PAUSED_BY_OTHERS(5),
        CREATED(6),
        DOWNLOADING(7),
        FIRST_DOWNLOAD(8),
        VERIFY_FAILED(9),
        INSUFFICIENT_STORAGE_FAILED(10);

        private final int status;
        public static ChangeQuickRedirect changeQuickRedirect;

        public int getStatus() {
            return this.status;
        }

        public boolean isCanceled() {
            return this == CANCELED;
        }

        public boolean isCreated() {
            return this == CREATED;
        }

        public boolean isDownloading() {
            return this == DOWNLOADING;
        }

        public boolean isInSufficientStorage() {
            return this == INSUFFICIENT_STORAGE_FAILED;
        }

        public boolean isPending() {
            return this == PENDING;
        }

        /**
         * Compares codes, so ALREADY_DOWNLOADED also counts as succeeded.
         */
        public boolean isSucceed() {
            return this.status == SUCCESS.status;
        }

        /**
         * True for codes 0 to 3, which are SUCCESS, ALREADY_DOWNLOADED, FAILED, DELETED and
         * CANCELED, and also for VERIFY_FAILED. INSUFFICIENT_STORAGE_FAILED has code 10, so it is
         * failed but not complete.
         */
        public boolean isComplete() {
            return this.status <= CANCELED.status || this == VERIFY_FAILED;
        }

        public boolean isFailed() {
            return this == FAILED || this == VERIFY_FAILED || this == INSUFFICIENT_STORAGE_FAILED;
        }

        /**
         * Compares codes, so any of the four PAUSED_BY constants counts as paused.
         */
        public boolean isPaused() {
            return this.status == PAUSED_BY_APP.status;
        }

        private Status(int status) {
            this.status = status;
        }
    }

    /**
     * Each constant carries a lowercase tag that getType returns. The tag need not match the
     * constant name; SwitchToFullNet, for example, uses data.
     */
    public static enum ActivationType {
        Direct("direct"),
        SwitchToFullNet("data"),
        Entrance("entrance"),
        Retry("retry"),
        Pause("pause"),
        Resume("resume"),
        NetworkChangeRetry("network");

        private final String mType;
        public static ChangeQuickRedirect changeQuickRedirect;

        public String getType() {
            return this.mType;
        }

        private ActivationType(String mType) {
            this.mType = mType;
        }
    }
}
