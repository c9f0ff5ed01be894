package com.ss.android.statistic;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.Map;

/**
 * Hands app events to the analytics channels named by their ReportType flags (AppLog v2/v3,
 * Umeng, Fabric, AppSee). None of those services is reachable from this build, so each event is
 * written to the log with the channels it was meant for.
 */
public final class StatisticReporter {
    private static final String TAG = "StatisticReporter";
    private static final StatisticReporter INSTANCE = new StatisticReporter();

    private StatisticReporter() {
    }

    public static StatisticReporter getInstance() {
        return INSTANCE;
    }

    /** An AppLog v3 event with its parameters. */
    public void report(String event, Map<String, String> params, int reportType) {
        send(reportType, event + " " + params);
    }

    /** An AppLog v2 / Umeng event. */
    public void report(String category, String tag, int reportType) {
        report(category, tag, null, null, null, null, reportType);
    }

    public void report(String category, String tag, String label, int reportType) {
        report(category, tag, label, null, null, null, reportType);
    }

    public void report(String category, String tag, String label, Long value, Long extValue, JSONObject extJson, int reportType) {
        send(reportType, category + " " + tag + " label=" + label + " value=" + value + " ext_value=" + extValue + " " + extJson);
    }

    /** A caught exception (Fabric). */
    public void report(Throwable throwable, int reportType) {
        if (throwable != null) {
            send(reportType, Log.getStackTraceString(throwable));
        }
    }

    public void report(AppSeeLog log) {
        if (log != null) {
            send(log.reportType, log.event + " " + log.properties);
        }
    }

    /** Starts the crash and session monitoring of the channels. */
    public void monitor(Context context) {
        send(ReportType.FABRIC | ReportType.UMENG, "monitor " + context);
    }

    public void onResume(Context context) {
        send(ReportType.UMENG, "resume " + context);
    }

    public void onPause(Context context) {
        send(ReportType.UMENG, "pause " + context);
    }

    private static void send(int reportType, String message) {
        if (reportType != 0) {
            Log.i(TAG, channels(reportType) + message);
        }
    }

    private static String channels(int reportType) {
        StringBuilder sb = new StringBuilder("[");
        if ((reportType & ReportType.APPLOG_V2) != 0) sb.append(" applog_v2");
        if ((reportType & ReportType.APPLOG_V3) != 0) sb.append(" applog_v3");
        if ((reportType & ReportType.UMENG) != 0) sb.append(" umeng");
        if ((reportType & ReportType.FABRIC) != 0) sb.append(" fabric");
        if ((reportType & ReportType.APPSEE) != 0) sb.append(" appsee");
        return sb.append(" ] ").toString();
    }
}
