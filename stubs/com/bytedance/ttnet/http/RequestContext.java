// Stand-in for ByteDance's ttnet client (served by no registry): per-request settings that ride on
// client.Request.getExtraInfo (timeouts in ms, 0 = the client's default) and counters the client
// fills in.
package com.bytedance.ttnet.http;

public class RequestContext {
    public long timeout_connect;
    public long timeout_read;
    public long timeout_write;
    /** How many times the request went to a CDN host. */
    public int cdn_request_num;
    /** How many times an https request was retried over http. */
    public int https_to_http;
}
