// Stand-in for ByteDance's link selector (served by no registry): how one request ended.
package com.ss.android.linkselector.monitor;

public class RequestResult {
    private final boolean success;
    private final String url;
    private final long sendTime;
    private final long duration;
    private final String traceCode;
    private final int status;

    public RequestResult(boolean success, String url, long sendTime, long duration, String traceCode, int status) {
        this.success = success;
        this.url = url;
        this.sendTime = sendTime;
        this.duration = duration;
        this.traceCode = traceCode;
        this.status = status;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getUrl() {
        return url;
    }

    /** When the request was sent, ms since the epoch. */
    public long getSendTime() {
        return sendTime;
    }

    public long getDuration() {
        return duration;
    }

    public String getTraceCode() {
        return traceCode;
    }

    /** The HTTP status, or a negative value when no response came. */
    public int getStatus() {
        return status;
    }
}
