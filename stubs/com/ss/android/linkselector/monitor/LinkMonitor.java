// Stand-in for ByteDance's link selector (served by no registry): receives its events.
package com.ss.android.linkselector.monitor;

public interface LinkMonitor {
    void onMonitorEvent(MonitorEvent event);
}
