// Stand-in for ByteDance's link selector (served by no registry). The selector picks, for each API
// host, which of its known alternative hosts requests go to, moving away from a host after
// repeated failures. The app configures no alternatives, so URLs keep their host; failures are
// still counted and reported to the LinkMonitor.
package com.ss.android.linkselector;

import android.net.Uri;

import com.ss.android.linkselector.monitor.LinkMonitor;
import com.ss.android.linkselector.monitor.MonitorEvent;
import com.ss.android.linkselector.monitor.RequestResult;

import java.util.HashMap;
import java.util.Map;

public class LinkSelector {
    private static final LinkSelector INSTANCE = new LinkSelector();

    private final Map<String, Integer> failures = new HashMap<>();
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

    /** Counts a failed request to the URL's host and tells the monitor. */
    public void onApiError(String url, Throwable throwable) {
        if (url == null) {
            return;
        }
        String host = Uri.parse(url).getHost();
        if (host != null) {
            synchronized (failures) {
                Integer count = failures.get(host);
                failures.put(host, count == null ? 1 : count + 1);
            }
        }
        LinkMonitor monitor = linkMonitor;
        if (monitor != null) {
            monitor.onMonitorEvent(new MonitorEvent(MonitorEvent.REQUEST_RESULT,
                    new RequestResult(false, url, System.currentTimeMillis(), 0, null, -1)));
        }
    }
}
