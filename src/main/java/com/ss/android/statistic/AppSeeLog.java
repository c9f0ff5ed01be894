package com.ss.android.statistic;

import java.util.Map;

/**
 * One AppSee event: a name with its properties, and the channels it is reported to.
 */
public class AppSeeLog {
    public final String event;
    public final Map<String, Object> properties;
    public final int reportType;

    public AppSeeLog(String event, Map<String, Object> properties, int reportType) {
        this.event = event;
        this.properties = properties;
        this.reportType = reportType;
    }
}
