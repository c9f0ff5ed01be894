package com.ss.android.ugc.live.main;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.rxutils.Action0;
import com.ss.android.ugc.core.utils.CommonUtils;
import com.ss.android.ugc.core.utils.V3Utils;

import java.io.File;

/**
 * Upgrades the lite app to the full app: downloads the full package with the system download
 * manager into the app's own download folder (<package>.apk), and installs it once it is there.
 */
public final class ApkUpgrader {
    public static final ApkUpgrader INSTANCE = new ApkUpgrader();
    static final String FULL_PACKAGE_NAME = "com.ss.android.ugc.live";
    static final String APK_DIR = "upgrade";

    private ApkUpgrader() {
    }

    static Context context() {
        return Graph.combinationGraph().context();
    }

    static File apkFile(Context context, String packageName) {
        File dir = context.getExternalFilesDir(APK_DIR);
        if (dir == null) {
            dir = new File(context.getFilesDir(), APK_DIR);
        }
        return new File(dir, packageName + ".apk");
    }

    /** The full app's package has been downloaded and is a readable package of that app. */
    public boolean isFullPacakgeAvailable() {
        return isPackageAvailable(context(), FULL_PACKAGE_NAME);
    }

    static boolean isPackageAvailable(Context context, String packageName) {
        File apk = apkFile(context, packageName);
        if (!apk.isFile()) {
            return false;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), 0);
        return info != null && packageName.equals(info.packageName);
    }

    /** Opens the installer on the downloaded package; nothing happens when it is not downloaded. */
    public void goInstall(String packageName) {
        Context context = context();
        if (isPackageAvailable(context, packageName)) {
            CommonUtils.installApk(context, apkFile(context, packageName));
        }
    }

    public static void fullUpgrade(String event, String url, String packageName, String appName, Action0 callback) {
        fullUpgrade(event, url, packageName, "", appName, callback);
    }

    /**
     * Installs the package when it is already downloaded, else starts its download (logged as
     * event with type 1 for a download, 2 for an install). The callback runs once the work is
     * handed over.
     */
    public static void fullUpgrade(String event, String url, String packageName, String from, String appName, Action0 callback) {
        Context context = context();
        if (isPackageAvailable(context, packageName)) {
            V3Utils.newEvent().put("type", 2).put("scenes", from).submit(event);
            INSTANCE.goInstall(packageName);
        } else if (!TextUtils.isEmpty(url)) {
            V3Utils.newEvent().put("type", 1).put("scenes", from).submit(event);
            download(context, url, packageName, appName);
        }
        if (callback != null) {
            callback.call();
        }
    }

    static long download(Context context, String url, String packageName, String appName) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null) {
            return -1;
        }
        File target = apkFile(context, packageName);
        if (target.exists()) {
            target.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(appName)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, APK_DIR, packageName + ".apk");
        return dm.enqueue(request);
    }
}
