package com.ss.android.statistic;

/**
 * Where an event goes; the flags combine (APPLOG_V2 | UMENG).
 */
public final class ReportType {
    public static final int APPLOG_V2 = 1;
    public static final int APPLOG_V3 = 1 << 1;
    public static final int UMENG = 1 << 2;
    public static final int FABRIC = 1 << 3;
    public static final int APPSEE = 1 << 4;

    private ReportType() {
    }
}
