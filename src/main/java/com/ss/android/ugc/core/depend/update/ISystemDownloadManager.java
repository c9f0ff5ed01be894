/*
 * Declares three overloads that queue a download and return a long task id. The optional arguments
 * are a title, a mobile-data flag, a directory, headers and a notification flag.
 */
package com.ss.android.ugc.core.depend.update;

import android.content.Context;

import com.ss.android.http.legacy.Header;

import java.util.List;

public interface ISystemDownloadManager {

    long addDownloadTask(String url, String title, boolean downloadOnMobile, Context context, String directory, List<Header> headers, boolean showNotification);

    long addDownloadTask(String url, String title, boolean downloadOnMobile, Context context, String directory, List<Header> headers);

    long addDownloadTask(String urlStr, Context context);

}
