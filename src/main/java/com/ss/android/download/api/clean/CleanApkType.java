/*
 * A cleanup category for installer packages. addCleanItem turns a scanned file into an
 * ApkCleanFile when package details can be read from the file on disk, then adds it to this
 * group's children and adds its size to the group total.
 */
package com.ss.android.download.api.clean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.ss.android.socialbase.appdownloader.util.package_info.PackageInfoUtils;

import java.io.File;

public class CleanApkType extends CleanType {
    @Override
    public String getClassifyType() {
        return "clean_apk_type";
    }

    public void addCleanItem(Context context, CleanFile item) {
        if (item == null) {
            return;
        }
        if (context != null) {
            ApkCleanFile apkCleanFile = new ApkCleanFile();
            apkCleanFile.setFolderName(item.getFolderName());
            apkCleanFile.setName(item.getName());
            apkCleanFile.setAbsolutePath(item.getAbsolutePath());
            try {
                // A file whose package info cannot be read, or which has no package name, is left
                // out; any exception is swallowed the same way.
                PackageInfo packageInfo = PackageInfoUtils.getPackageInfo(context, new File(item.getAbsolutePath()), 0);
                if (packageInfo != null && !TextUtils.isEmpty(packageInfo.packageName)) {
                    ApkInfo apkInfo = new ApkInfo();
                    apkInfo.setAppName(item.getName());
                    apkInfo.setPackageName(packageInfo.packageName);
                    apkInfo.setVersion(packageInfo.versionName);
                    apkCleanFile.setApkInfo(apkInfo);
                    // The entry joins the children and its file's size is added to this group's
                    // total only when addCleanFile returns true.
                    boolean needClean = apkCleanFile.addCleanFile(item);
                    apkCleanFile.setParent(this);
                    if (needClean) {
                        cleanFolders.add(apkCleanFile);
                        size += item.getSize();
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
