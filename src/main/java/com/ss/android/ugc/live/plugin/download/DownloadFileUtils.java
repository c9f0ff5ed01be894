package com.ss.android.ugc.live.plugin.download;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.ugc.core.model.model.PluginInfo;

/**
 * Names of downloaded plugin files.
 */
public final class DownloadFileUtils {
    private DownloadFileUtils() {
    }

    /** Where plugin files are downloaded when a request names no folder. */
    public static String getDownloadDir(Context context) {
        return new java.io.File(context.getFilesDir(), "plugin_download").getAbsolutePath();
    }

    /** "<prefix or package>_<version>", unique per plugin version. */
    public static String getDownloadFileName(PluginInfo info) {
        String prefix = TextUtils.isEmpty(info.getDownloadFilenamePrefix()) ? info.getPackageName() : info.getDownloadFilenamePrefix();
        return prefix + "_" + info.getVersionCode();
    }
}
