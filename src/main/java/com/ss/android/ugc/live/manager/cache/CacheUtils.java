package com.ss.android.ugc.live.manager.cache;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** Size and clearing of the app's cache folders (internal and external cache dirs). */
public final class CacheUtils {
    public static final String UNIT_MB = "unit_mb";
    public static final String UNIT_KB = "unit_kb";

    private CacheUtils() {
    }

    /**
     * The cache size with two decimals, in MB for "unit_mb" and in KB otherwise, e.g. "12.50": no
     * unit, as the texts that show it carry theirs (and show "0.00" after a clear).
     */
    public static String getCacheSize(String unit, Context context) {
        long bytes = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return String.format(Locale.US, "%.2f", UNIT_MB.equals(unit) ? bytes / 1024f / 1024f : bytes / 1024f);
    }

    /** Deletes what the cache folders hold; the folders themselves stay. */
    public static void clearCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }
}
