/*
 * parse takes the app context from AppContextHolder and has the Android package manager read the
 * archive together with its meta-data. It builds a ParsedPlugin from the archive's package name
 * and version code. A host range is added only when the application meta-data holds at least one
 * of the two keys.
 */
package com.ss.android.ugc.live.plugin.parser;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.frameworks.plugin.AppContextHolder;

import java.io.File;

/**
 * Reads a plugin apk's manifest: package, version, and the host versions named by the
 * application meta-data HOST_MIN_VERSION_CODE / HOST_MAX_VERSION_CODE.
 */
public class PluginParser {
    static final String META_MIN_HOST = "HOST_MIN_VERSION_CODE";
    static final String META_MAX_HOST = "HOST_MAX_VERSION_CODE";

    /** Null when the file is not a readable apk. */
    public ParsedPlugin parse(File apk) {
        Context context = AppContextHolder.getAppContext();
        // Without an app context there is no package manager to ask, so the result is null, just
        // as for a missing file.
        if (context == null || apk == null || !apk.isFile()) {
            return null;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_META_DATA);
        if (info == null) {
            return null;
        }
        ParsedPlugin.HostDependency dependency = null;
        Bundle meta = info.applicationInfo == null ? null : info.applicationInfo.metaData;
        if (meta != null && (meta.containsKey(META_MIN_HOST) || meta.containsKey(META_MAX_HOST))) {
            // A missing key reads as 0. A plugin naming only a min of 500 gets min 500 and max 0,
            // which means no upper bound.
            dependency = new ParsedPlugin.HostDependency(meta.getInt(META_MIN_HOST, 0), meta.getInt(META_MAX_HOST, 0));
        }
        return new ParsedPlugin(info.packageName, info.versionCode, dependency);
    }
}
