/*
 * Each path starts from the app context's files directory, so AppContextHolder must already hold a
 * context; a null context throws a NullPointerException here.
 */
package com.bytedance.frameworks.plugin.util;

import android.content.Context;

import com.bytedance.frameworks.plugin.AppContextHolder;

import java.io.File;

/**
 * Where installed plugins live: files/plugins/<package>/version-<code>/ holds base.apk and lib/.
 */
public final class PluginPathUtils {
    private PluginPathUtils() {
    }

    /**
     * Example: package a.b at version 3 gives <filesDir>/plugins/a.b/version-3;
     * PluginInstaller.delete removes this folder's parent to drop every version.
     */
    public static String getPluginDir(String packageName, int versionCode) {
        Context context = AppContextHolder.getAppContext();
        File root = new File(context.getFilesDir(), "plugins");
        return new File(new File(root, packageName), "version-" + versionCode).getAbsolutePath();
    }

    public static String getSourceFile(String packageName, int versionCode) {
        return new File(getPluginDir(packageName, versionCode), "base.apk").getAbsolutePath();
    }

    public static String getNativeLibraryDir(String packageName, int versionCode) {
        return new File(getPluginDir(packageName, versionCode), "lib").getAbsolutePath();
    }
}
