package com.ss.android.ugc.core.network;

/**
 * The state of a load: running, done, or failed with the error that ended it. LOADING and LOADED
 * are shared; each failure is its own instance carrying its throwable.
 */
public class NetworkStat {
    public enum Status {
        RUNNING,
        SUCCESS,
        FAILED
    }

    public static final NetworkStat LOADED = new NetworkStat(Status.SUCCESS, null);
    public static final NetworkStat LOADING = new NetworkStat(Status.RUNNING, null);

    public final Status mStatus;
    public final Throwable throwable;

    private NetworkStat(Status status, Throwable throwable) {
        this.mStatus = status;
        this.throwable = throwable;
    }

    public static NetworkStat error(Throwable throwable) {
        return new NetworkStat(Status.FAILED, throwable);
    }

    public boolean isLoading() {
        return this.mStatus == Status.RUNNING;
    }

    public boolean isSuccess() {
        return this.mStatus == Status.SUCCESS;
    }

    public boolean isFailed() {
        return this.mStatus == Status.FAILED;
    }
}
