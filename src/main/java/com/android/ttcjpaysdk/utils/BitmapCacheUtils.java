package com.android.ttcjpaysdk.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * A memory cache of downloaded banner images, keyed by URL and bounded to an eighth of the heap.
 */
public class BitmapCacheUtils {
    private static final LruCache<String, Bitmap> CACHE =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount() / 1024;
                }
            };

    public static Bitmap getBitmapFromCache(String url) {
        if (url == null) {
            return null;
        }
        return CACHE.get(url);
    }

    public static void addBitmapToCache(String url, Bitmap bitmap) {
        if (url != null && bitmap != null && CACHE.get(url) == null) {
            CACHE.put(url, bitmap);
        }
    }
}
