/*
 * Finds font files under the app cache in "adpreload/vangogh_font_family", creating that directory
 * when it is missing.
 */
package com.ss.android.ad.lynx.common.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class FileStorageUtils {

    /**
     * Returns null if the directory cannot be created or if the name resolves outside it, as
     * "../x" does after canonicalisation.
     */
    public static File obtainFontFile(Context context, String fileName) {
        File fontFileRootDir = getDiskCacheDir(context, "vangogh_font_family");
        if (fontFileRootDir == null) {
            return null;
        }

        File fontFile = new File(fontFileRootDir, fileName);
        try {
            String rootPath = fontFileRootDir.getCanonicalPath() + File.separator;
            if (!fontFile.getCanonicalPath().startsWith(rootPath)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return fontFile;
    }

    /**
     * Returns the directory if it already exists or was just created, otherwise null.
     */
    private static File getDiskCacheDir(Context context, String uniqueName) {
        File file = new File(getDiskCacheDirPath(context, uniqueName));
        if (file.exists() || file.mkdirs()) {
            return file;
        }
        return null;
    }

    private static String getDiskCacheDirPath(Context context, String uniqueName) {
        return context.getCacheDir().getPath() + File.separator + "adpreload" + File.separator + uniqueName;
    }

}
