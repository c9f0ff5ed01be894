/*
 * Shows an install-guide overlay for a downloaded package. showInstallGuideView saves the caller's
 * callback in a static field and launches this activity with type 6 and the download id.
 * showInstallGuide then loads the DownloadInfo, reads the label and icon from the saved archive
 * when the file exists, picks a ROM-specific animation URL and passes everything to the global
 * guide view listener. When the record or the archive cannot be read, endGuide reports the early
 * end instead, and destroying the activity dismisses the dialog.
 */
package com.ss.android.downloadlib.guide.install;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.utils.InstallGuideHelper;
import com.ss.android.socialbase.appdownloader.callback.InstallGuideCallback;
import com.ss.android.socialbase.appdownloader.AppDownloaderUtils;
import com.ss.android.socialbase.downloader.downloader.DownloaderFactory;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.utils.RomUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展示安装引导弹层的页面
 */

public class InstallGuideActivity extends TTDelegateActivity {
    /**
     * The field is static so the callback set before startActivity reaches the new instance; each
     * launch replaces the previous callback.
     */
    private static InstallGuideCallback installGuideCallback;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the guide dialog together with the activity, so the dialog does not outlive
        // its host.
        DownloadGlobals.getInstallGuideViewListener().dismissDialog();
    }

    @Override
    protected void showInstallGuide() {
        // Falls back to the launching intent when the inherited field has not been set.
        if (intent == null) {
            intent = getIntent();
        }
        int type = intent.getIntExtra("type", 0);
        String addition = "";
        Drawable drawable = null;
        long showTime = 0;
        // Only type 6 is handled; any other type shows nothing and ends nothing.
        if (type == 6) {
            int downloadInfoId = intent.getIntExtra("download_info_id", 0);
            addition = getLottieUrl(downloadInfoId);
            showTime = InstallGuideHelper.getInstallGuideShowTime(downloadInfoId);
            DownloadInfo downloadInfo = DownloaderFactory.getInstance(DownloadGlobals.getContext()).getDownloadInfo(downloadInfoId);
            if (downloadInfo == null) {
                endGuide(downloadInfoId);
                return;
            }
            String appName = downloadInfo.getName();
            File file = new File(downloadInfo.getSavePath(), downloadInfo.getName());
            boolean exist = file.exists();
            // When the file is missing, the guide still appears with the stored download name and
            // no icon; only an existing but unparsable archive ends the guide.
            if (exist) {
                PackageInfo packageInfo = null;
                PackageManager packageManager = DownloadGlobals.getContext().getPackageManager();
                try {
                    packageInfo = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), AppDownloaderUtils.getPackageInfoFlag());
                } catch (Exception e) {
                }

                if (packageInfo != null && packageInfo.applicationInfo != null) {
                    ApplicationInfo appInfo = packageInfo.applicationInfo;
                    // An archive's ApplicationInfo has no source path until it is set here, and
                    // loadLabel and getApplicationIcon need that path to read resources from the
                    // file.
                    appInfo.publicSourceDir = file.getAbsolutePath();

                    appName = appInfo.loadLabel(packageManager).toString();
                    drawable = packageManager.getApplicationIcon(appInfo);
                } else {
                    endGuide(downloadInfoId);
                    return;
                }
            }

            OriginSpanClickListener.recordShowInstallGuideTime();
            DownloadGlobals.getInstallGuideViewListener().showGuide(this, downloadInfoId, appName, drawable, addition, showTime, installGuideCallback);
        }
    }

    private void endGuide(int downloadInfoId) {
        if (installGuideCallback != null) {
            installGuideCallback.onGuideEnd();
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt("download_info_id", downloadInfoId);
            } catch (JSONException e) {
            }
            // With no callback, the early end is reported as a monitor event that carries a
            // BaseException with code 0 and the download id as JSON.
            DownloadGlobals.getMonitorListener().onAppDownloadMonitorSend(null, new BaseException(0, jsonObject.toString()), 6);
        }
    }

    /**
     * Returns an empty string on any ROM other than the four checked, so showGuide then receives
     * an empty addition.
     */
    private String getLottieUrl(int downloadInfoId) {
        String lottieUrl = "";
        if (RomUtils.isMiui()) {
            lottieUrl = InstallGuideHelper.getInstallGuideLottieUrlXiaomi(downloadInfoId);
        } else if (RomUtils.isOppo()) {
            lottieUrl = InstallGuideHelper.getInstallGuideLottieUrlOppo(downloadInfoId);
        } else if (RomUtils.isVivo()) {
            lottieUrl = InstallGuideHelper.getInstallGuideLottieUrlVivo(downloadInfoId);
        } else if (RomUtils.isEmui()) {
            lottieUrl = InstallGuideHelper.getInstallGuideLottieUrlHuawei(downloadInfoId);
        }
        return lottieUrl;
    }

    public static void showInstallGuideView(int downloadInfoId, @NonNull InstallGuideCallback callback){
        installGuideCallback = callback;
        Intent intent = new Intent(DownloadGlobals.getContext(), InstallGuideActivity.class);
        // NEW_TASK is needed because the start comes from the application context rather than from
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", 6);
        intent.putExtra("download_info_id", downloadInfoId);
        DownloadGlobals.getContext().startActivity(intent);
    }
}
