/*
 * Enqueues downloads with Android's system DownloadManager into the public Downloads directory.
 * The two shorter addDownloadTask overloads fill in defaults and end in the seven-argument one.
 * That method picks a file name and title from the url or the given name, copies headers, chooses
 * a MIME type, enqueues the request and returns the DownloadManager id, or -1 on any failure it
 * detects or catches. A nested helper sets the notification visibility on API 11 and later. Every
 * method checks PatchProxy first and returns the dispatched result when a redirect is reported.
 */
package com.ss.android.ugc.core.depend.update.download;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.http.legacy.Header;
import com.ss.android.ugc.core.depend.update.ISystemDownloadManager;
import com.ss.android.ugc.livelite.R;

import java.io.File;
import java.util.List;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class MySysDownloadManager implements ISystemDownloadManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept as its own class marked for Honeycomb, so the setNotificationVisibility call is reached
     * only through the SDK check where the class is created.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static class RequestVisibleNotify {
        public static ChangeQuickRedirect changeQuickRedirect;

        private RequestVisibleNotify() {
        }

        public void addVisibleNotify(DownloadManager.Request request) {
            if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, 2252, new Class[]{DownloadManager.Request.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, 2252, new Class[]{DownloadManager.Request.class}, Void.TYPE);
            } else {
                // 1 is DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED: the
                // notification shows while the download runs and stays after it completes.
                request.setNotificationVisibility(1);
            }
        }
    }

    @Override
    public long addDownloadTask(String url, Context context) {
        if (PatchProxy.isSupport(new Object[]{url, context}, this, changeQuickRedirect, false, 2249, new Class[]{String.class, Context.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{url, context}, this, changeQuickRedirect, false, 2249, new Class[]{String.class, Context.class}, Long.TYPE)).longValue();
        }
        // Defaults are no name, not an APK, no MIME type and no headers; the six-argument overload
        // then adds showToast true.
        return addDownloadTask(url, null, false, context, null, null);
    }

    @Override
    public long addDownloadTask(String url, String name, boolean isApk, Context context, String mimeType, List<Header> headers) {
        if (PatchProxy.isSupport(new Object[]{url, name, new Byte(isApk ? (byte) 1 : (byte) 0), context, mimeType, headers}, this, changeQuickRedirect, false, 2250, new Class[]{String.class, String.class, Boolean.TYPE, Context.class, String.class, List.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{url, name, new Byte(isApk ? (byte) 1 : (byte) 0), context, mimeType, headers}, this, changeQuickRedirect, false, 2250, new Class[]{String.class, String.class, Boolean.TYPE, Context.class, String.class, List.class}, Long.TYPE)).longValue();
        }
        return addDownloadTask(url, name, isApk, context, mimeType, headers, true);
    }

    @Override
    public long addDownloadTask(String url, String name, boolean isApk, Context context, String mimeType, List<Header> headers, boolean showToast) {
        // Declared before the PatchProxy check, and assigned only once the file name is known.
        String title = null;
        if (PatchProxy.isSupport(new Object[]{url, name, new Byte(isApk ? (byte) 1 : (byte) 0), context, mimeType, headers, new Byte(showToast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2251, new Class[]{String.class, String.class, Boolean.TYPE, Context.class, String.class, List.class, Boolean.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{url, name, new Byte(isApk ? (byte) 1 : (byte) 0), context, mimeType, headers, new Byte(showToast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2251, new Class[]{String.class, String.class, Boolean.TYPE, Context.class, String.class, List.class, Boolean.TYPE}, Long.TYPE)).longValue();
        } else if (context == null) {
            return -1;
        } else {
            String lastPathSegment;
            try {
                // The outer catch covers this service lookup; the inner one covers everything
                // after it.
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                if (downloadManager == null) {
                    return -1;
                }
                try {
                    Uri uri = Uri.parse(url);
                    lastPathSegment = uri.getLastPathSegment();
                    // When the url yields no last path segment, name becomes the file name. With
                    // no name either, an APK falls back to default.apk and anything else returns
                    // -1 before a request is built.
                    if (StringUtils.isEmpty(lastPathSegment)) {
                        if (!StringUtils.isEmpty(name)) {
                            lastPathSegment = name;
                        } else if (!isApk) {
                            return -1;
                        } else {
                            lastPathSegment = "default.apk";
                        }
                    }
                    // The title prefers the caller's name, while the file name prefers the url's
                    // segment, so the two can differ.
                    if (StringUtils.isEmpty(name)) {
                        title = lastPathSegment;
                    } else {
                        title = name;
                    }
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    if (headers != null) {
                        for (Header header : headers) {
                            request.addRequestHeader(header.getName(), header.getValue());
                        }
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        new RequestVisibleNotify().addVisibleNotify(request);
                    }
                    // Example: the segment app with isApk true is saved as app.apk.
                    if (isApk && !lastPathSegment.endsWith(".apk")) {
                        lastPathSegment = lastPathSegment + ".apk";
                    }
                    // A url whose segment ends in .apk gets the APK MIME type even when isApk is
                    // false, replacing the caller's type.
                    if (isApk || lastPathSegment.endsWith(".apk")) {
                        mimeType = "application/vnd.android.package-archive";
                    }
                    if (!StringUtils.isEmpty(mimeType)) {
                        request.setMimeType(mimeType);
                    }
                    request.setTitle(title);
                    File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    // A null directory skips this check. A missing directory that mkdirs cannot
                    // create stops the download with -1 before anything is enqueued.
                    if (externalStoragePublicDirectory != null && !externalStoragePublicDirectory.exists() && !externalStoragePublicDirectory.mkdirs()) {
                        return -1;
                    }
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, lastPathSegment);
                    request.setAllowedOverRoaming(false);
                    long downloadId = downloadManager.enqueue(request);
                    // The toast follows a successful enqueue only; the id is returned whether or
                    // not the toast is shown.
                    if (!showToast) {
                        return downloadId;
                    }
                    UIUtils2.displayToastWithIcon(context, R.drawable.st, R.string.nz);
                    return downloadId;
                } catch (Throwable throwable) {
                    return -1;
                }
            } catch (Exception e) {
                return -1;
            }
        }
    }
}
