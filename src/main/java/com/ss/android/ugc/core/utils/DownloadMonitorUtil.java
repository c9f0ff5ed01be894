/*
 * Records the timing of one download in static fields and reports it as a single log entry. A
 * caller first sets the URL, which wipes the previous run's timestamps and size. It then sets the
 * start, download-end and optional mark-end times and the file size, and calls monitor. monitor
 * builds a JSON object of string values, sends it through LiveMonitor under a GIF or video key,
 * and clears the fields again. Because all state is static, only one measurement can be in
 * progress at a time. Duration and status are stored and returned, but monitor never reads them
 * and clear never resets them.
 */
package com.ss.android.ugc.core.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.LiveMonitor;

import org.json.JSONObject;

public class DownloadMonitorUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Empty after clear. If it was set to null, the log shows the text "null", because monitor
     * passes it through String.valueOf.
     */
    private static String downloadUrl;
    private static long startTime;
    /**
     * Zero means no mark phase was recorded; monitor treats a non-zero value as the end of the
     * whole run.
     */
    private static long endMarkTime;
    private static long endDownLoadTime;
    private static long duration;
    private static long fileSize;
    private static int status;

    public DownloadMonitorUtil() {
    }

    public static String getDownloadUrl() {
        return downloadUrl;
    }

    public static long getDuration() {
        return duration;
    }

    public static long getEndDownLoadTime() {
        return endDownLoadTime;
    }

    public static long getEndMarkTime() {
        return endMarkTime;
    }

    public static long getFileSize() {
        return fileSize;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static int getStatus() {
        return status;
    }

    /**
     * Resets the URL, timestamps and size but leaves duration and status untouched. Setting the
     * URL to empty here does not re-enter clear, since setDownloadUrl only clears for non-empty
     * URLs.
     */
    private static void clear() {
        // When a patch redirect is registered in changeQuickRedirect, PatchProxy forwards the call
        // and the body below is skipped. Every method with this check follows the same pattern.
        if (PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, 3956, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, 3956, new Class[0], Void.TYPE);
        } else {
            setDownloadUrl("");
            setStartTime(0L);
            setEndMarkTime(0L);
            setEndDownLoadTime(0L);
            setFileSize(0L);
        }
    }

    public static void monitor() {
        if (PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, 3957, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, 3957, new Class[0], Void.TYPE);
        } else {
            // Defaults to the video event key.
            monitor(false);
        }
    }

    public static void setDuration(long value) {
        duration = value;
    }

    public static void setEndDownLoadTime(long value) {
        endDownLoadTime = value;
    }

    public static void setEndMarkTime(long value) {
        endMarkTime = value;
    }

    public static void setFileSize(long value) {
        fileSize = value;
    }

    public static void setStartTime(long value) {
        startTime = value;
    }

    public static void setStatus(int value) {
        status = value;
    }

    /**
     * A non-empty URL starts a new measurement, so the previous timestamps and size are wiped
     * before the URL is stored. An empty or null URL is stored without clearing.
     */
    public static void setDownloadUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, (Object)null, changeQuickRedirect, true, 3955, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, (Object)null, changeQuickRedirect, true, 3955, new Class[]{String.class}, Void.TYPE);
        } else {
            if (!TextUtils.isEmpty(url)) {
                clear();
            }

            downloadUrl = url;
        }
    }

    public static void monitor(boolean isGif) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isGif ? (byte)1 : 0)}, (Object)null, changeQuickRedirect, true, 3958, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isGif ? (byte)1 : 0)}, (Object)null, changeQuickRedirect, true, 3958, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            JSONObject log = new JSONObject();

            try {
                log.put("url", String.valueOf(getDownloadUrl()));
                // Total time runs to the mark end when one was set, otherwise to the download end.
                // Example: start 1000, download end 1500 and mark end 1800 give duration 800,
                // downLoadDuration 500 and markDuration 300. With mark end 0, duration would be
                // 500 and markDuration would be omitted.
                log.put("duration", String.valueOf((endMarkTime != 0L ? endMarkTime : endDownLoadTime) - startTime));
                log.put("downLoadDuration", String.valueOf(endDownLoadTime - startTime));
                if (endMarkTime != 0L) {
                    log.put("markDuration", String.valueOf(endMarkTime - endDownLoadTime));
                }

                log.put("fileSize", String.valueOf(getFileSize()));
            } catch (Exception ignored) {
                ;
            }

            LiveMonitor.monitorCommonLog(isGif ? "hotsoon_gif_download_time" : "hotsoon_video_download_time", "download_time", log);
            // Clearing after each report means the next run must set the URL and timestamps again.
            clear();
        }
    }
}
