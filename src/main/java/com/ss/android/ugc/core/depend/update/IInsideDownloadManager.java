/*
 * Declares overloads that queue a download and return a long task id. They range from a bare URL
 * and context up to title, wifi-only flag, directory, headers, roaming and notification options.
 */
package com.ss.android.ugc.core.depend.update;

import android.content.Context;

import com.ss.android.http.legacy.Header;

import java.util.List;

public interface IInsideDownloadManager {
    long addDownloadTask(String url, String title, boolean wifiOnly, Context context, String directory, List<Header> heads, boolean allowedOverRaming, boolean showNotification);

    /**
     * The parameter order differs from the eight-argument overload: showNotification comes before
     * allowedOverRaming here, so callers must match booleans by position.
     */
    long addDownloadTask(String urlStr, String title, boolean wifiOnly, Context context, String directory, List<Header> heads, boolean showNotification, boolean allowedOverRaming, boolean notifyWhenDownloadFinish);

    long addDownloadTask(String url, String title, boolean wifiOnly, Context context, String directory, List<Header> heads, boolean allowedOverRaming);

    long addDownloadTask(String url, String title, boolean wifiOnly, Context context, String directory, List<Header> heads);

    long addDownloadTask(String urlStr, Context context);

    long addDownloadTask(String urlStr, Context context, boolean isAutoDownload, boolean allowOverRaming);
}
