/*
 * Queues file downloads through the AppDownloader singleton. The five addDownloadTask overloads
 * fill in defaults and hand off, directly or through another overload, to the nine-argument one.
 * That method rejects a null context or an empty url with -1, turns the legacy Header list into
 * HttpHeader objects, forces the APK MIME type when asked, optionally shows a toast, and returns
 * the id AppDownloader gives back. Every overload checks PatchProxy first and, when it reports a
 * redirect, returns the dispatched value instead of running its own body.
 */
package com.ss.android.ugc.core.depend.update.download;

import android.content.Context;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.http.legacy.Header;
import com.ss.android.socialbase.appdownloader.AppDownloader;
import com.ss.android.socialbase.appdownloader.AppTaskBuilder;
import com.ss.android.socialbase.downloader.constants.DownloadConstants;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.android.ugc.core.depend.update.IInsideDownloadManager;
import com.ss.android.ugc.livelite.R;

import java.util.ArrayList;
import java.util.List;

public class MyInsideDownloadManager implements IInsideDownloadManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public long addDownloadTask(String url, Context context) {
        if (PatchProxy.isSupport(new Object[]{url, context}, this, changeQuickRedirect, false, 2243, new Class[]{String.class, Context.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{url, context}, this, changeQuickRedirect, false, 2243, new Class[]{String.class, Context.class}, Long.TYPE)).longValue();
        }
        // The defaults pass through the seven-argument overload: name, MIME type and headers are
        // null, isApk is false and showToast is false. That overload's own call then adds
        // showNotification true and needWifi false.
        return addDownloadTask(url, null, false, context, null, null, false);
    }

    @Override
    public long addDownloadTask(String url, Context context, boolean showNotification, boolean needWifi) {
        if (PatchProxy.isSupport(new Object[]{url, context, new Byte(showNotification ? (byte) 1 : (byte) 0), new Byte(needWifi ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2244, new Class[]{String.class, Context.class, Boolean.TYPE, Boolean.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{url, context, new Byte(showNotification ? (byte) 1 : (byte) 0), new Byte(needWifi ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2244, new Class[]{String.class, Context.class, Boolean.TYPE, Boolean.TYPE}, Long.TYPE)).longValue();
        }
        // Goes through the eight-argument overload, which adds showToast true, so unlike the
        // two-argument form this one shows the toast.
        return addDownloadTask(url, null, false, context, null, null, showNotification, needWifi);
    }

    @Override
    public long addDownloadTask(String url, String name, boolean isApk, Context context, String mimeType, List<Header> headers) {
        if (PatchProxy.isSupport(new Object[]{url, name, new Byte(isApk ? (byte) 1 : (byte) 0), context, mimeType, headers}, this, changeQuickRedirect, false, 2245, new Class[]{String.class, String.class, Boolean.TYPE, Context.class, String.class, List.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{url, name, new Byte(isApk ? (byte) 1 : (byte) 0), context, mimeType, headers}, this, changeQuickRedirect, false, 2245, new Class[]{String.class, String.class, Boolean.TYPE, Context.class, String.class, List.class}, Long.TYPE)).longValue();
        }
        // Example: a call with isApk true ends in the nine-argument method with showToast true,
        // showNotification true and needWifi false.
        return addDownloadTask(url, name, isApk, context, mimeType, headers, true, false);
    }

    @Override
    public long addDownloadTask(String url, String name, boolean isApk, Context context, String mimeType, List<Header> headers, boolean showToast) {
        if (PatchProxy.isSupport(new Object[]{url, name, new Byte(isApk ? (byte) 1 : (byte) 0), context, mimeType, headers, new Byte(showToast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2247, new Class[]{String.class, String.class, Boolean.TYPE, Context.class, String.class, List.class, Boolean.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{url, name, new Byte(isApk ? (byte) 1 : (byte) 0), context, mimeType, headers, new Byte(showToast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2247, new Class[]{String.class, String.class, Boolean.TYPE, Context.class, String.class, List.class, Boolean.TYPE}, Long.TYPE)).longValue();
        }
        // Keeps the caller's toast choice; the notification is on and Wi-Fi is not required.
        return addDownloadTask(url, name, isApk, context, mimeType, headers, showToast, true, false);
    }

    @Override
    public long addDownloadTask(String url, String name, boolean isApk, Context context, String mimeType, List<Header> headers, boolean showNotification, boolean needWifi) {
        if (PatchProxy.isSupport(new Object[]{url, name, new Byte(isApk ? (byte) 1 : (byte) 0), context, mimeType, headers, new Byte(showNotification ? (byte) 1 : (byte) 0), new Byte(needWifi ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2246, new Class[]{String.class, String.class, Boolean.TYPE, Context.class, String.class, List.class, Boolean.TYPE, Boolean.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{url, name, new Byte(isApk ? (byte) 1 : (byte) 0), context, mimeType, headers, new Byte(showNotification ? (byte) 1 : (byte) 0), new Byte(needWifi ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2246, new Class[]{String.class, String.class, Boolean.TYPE, Context.class, String.class, List.class, Boolean.TYPE, Boolean.TYPE}, Long.TYPE)).longValue();
        }
        // Always passes showToast true to the nine-argument method.
        return addDownloadTask(url, name, isApk, context, mimeType, headers, true, showNotification, needWifi);
    }

    /**
     * Final step of every overload in this class. The boolean flags go straight into the task
     * builder, except showToast, which is handled here.
     */
    @Override
    public long addDownloadTask(String url, String name, boolean isApk, Context context, String mimeType, List<Header> headers, boolean showToast, boolean showNotification, boolean needWifi) {
        if (PatchProxy.isSupport(new Object[]{url, name, new Byte(isApk ? (byte) 1 : (byte) 0), context, mimeType, headers, new Byte(showToast ? (byte) 1 : (byte) 0), new Byte(showNotification ? (byte) 1 : (byte) 0), new Byte(needWifi ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2248, new Class[]{String.class, String.class, Boolean.TYPE, Context.class, String.class, List.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{url, name, new Byte(isApk ? (byte) 1 : (byte) 0), context, mimeType, headers, new Byte(showToast ? (byte) 1 : (byte) 0), new Byte(showNotification ? (byte) 1 : (byte) 0), new Byte(needWifi ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2248, new Class[]{String.class, String.class, Boolean.TYPE, Context.class, String.class, List.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Long.TYPE)).longValue();
        } else if (context == null || StringUtils.isEmpty(url)) {
            // Nothing is queued and no toast is shown for a null context or an empty url.
            return -1;
        } else {
            // Stays null when no headers are given, so the builder receives null rather than an
            // empty list; an empty input list still yields an empty list.
            List<HttpHeader> httpHeaders = null;
            if (headers != null) {
                List<HttpHeader> headerList = new ArrayList<>();
                for (Header header : headers) {
                    // Each Header is copied by name and value into the downloader's own HttpHeader
                    // type, keeping the input order.
                    HttpHeader httpHeader = new HttpHeader(header.getName(), header.getValue());
                    headerList.add(httpHeader);
                }
                httpHeaders = headerList;
            }
            // isApk overrides whatever MIME type the caller passed, including null.
            if (isApk) {
                mimeType = DownloadConstants.MIME_APK;
            }
            // The toast appears before the task is submitted, so it shows even if AppDownloader
            // then fails to add it.
            if (showToast) {
                ToastUtils2.displayToast(context, R.string.nz);
            }
            // The same name serves as both the task name and the save name. The returned id is
            // whatever AppDownloader.addDownloadTask reports.
            return AppDownloader.getInstance().addDownloadTask(new AppTaskBuilder(context, url).name(name).mimeType(mimeType).headers(httpHeaders).showNotification(showNotification).needWifi(needWifi).saveName(name));
        }
    }
}
