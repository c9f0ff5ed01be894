// Stand-in for ByteDance's ttnet client (served by no registry): the record of one request that
// the client hands to the monitor hooks (timestamps in ms since the epoch, durations in ms).
package com.bytedance.ttnet.http;

public class HttpRequestInfo {
    private static volatile boolean sCreate;

    public long requestStart;
    public long responseBack;
    public long completeReadResponse;
    public long requestEnd;
    public int recycleCount;
    public long dnsTime = -1;
    public long connectTime = -1;
    public long sslTime = -1;
    public long sendTime = -1;
    public long ttfbMs = -1;
    public long receiveTime = -1;
    public long totalTime;
    public boolean isSocketReused;
    public long sentByteCount;
    public long receivedByteCount;
    public String remoteIp;
    public String requestLog;
    /** The request's extra info (a RequestContext when the caller set one). */
    public Object reqContext;

    /** Asks the client to make a record for every request from now on (monitoring is on). */
    public static void injectCreate() {
        sCreate = true;
    }

    /** A new record when injectCreate() was called, else null. */
    public static HttpRequestInfo createIfInjected() {
        return sCreate ? new HttpRequestInfo() : null;
    }
}
