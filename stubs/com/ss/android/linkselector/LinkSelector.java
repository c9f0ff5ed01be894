// Stand-in for ByteDance's link selector (served by no registry). The selector picks, for each API
// host, which of its known alternative hosts requests go to, moving away from a host after
// repeated failures. The app configures no alternatives, so URLs keep their host; failures are
// reported to the LinkMonitor.
package com.ss.android.linkselector;

import com.ss.android.linkselector.monitor.LinkMonitor;
import com.ss.android.linkselector.monitor.MonitorEvent;
import com.ss.android.linkselector.monitor.RequestResult;

public class LinkSelector {
    private static final LinkSelector INSTANCE = new LinkSelector();

    private volatile LinkMonitor linkMonitor;

    public static LinkSelector getInstance() {
        return INSTANCE;
    }

    public void setLinkMonitor(LinkMonitor linkMonitor) {
        this.linkMonitor = linkMonitor;
    }

    /** The URL to send: the same URL, as no alternative hosts are configured. */
    public String filterUrl(String url) {
        return url;
    }

    /** Tells the monitor of a failed request to the URL. */
    public void onApiError(String url, Throwable throwable) {
        if (url == null) {
            return;
        }
        LinkMonitor monitor = linkMonitor;
        if (monitor != null) {
            monitor.onMonitorEvent(new MonitorEvent(MonitorEvent.REQUEST_RESULT,
                    new RequestResult(false, url, System.currentTimeMillis(), 0, null, -1)));
        }
    }
}
