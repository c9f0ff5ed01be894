// Stand-in for ByteDance's link selector (served by no registry): one event for the LinkMonitor.
package com.ss.android.linkselector.monitor;

public class MonitorEvent {
    /** A request through the selector ended; obj is its RequestResult. */
    public static final int REQUEST_RESULT = 0;

    public final int what;
    public final Object obj;

    public MonitorEvent(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }
}
