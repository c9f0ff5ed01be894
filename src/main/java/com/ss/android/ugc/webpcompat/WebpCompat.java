package com.ss.android.ugc.webpcompat;

import android.content.Context;
import android.os.Build;

/**
 * WebP support: the platform decodes lossy WebP from API 14 and lossless/alpha WebP from API 18;
 * init records the context (may be null) and tells callers whether images need a fallback.
 */
public final class WebpCompat {
    private static final WebpCompat INSTANCE = new WebpCompat();

    private Context context;
    private boolean inited;

    private WebpCompat() {
    }

    public static WebpCompat getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        this.inited = true;
    }

    public boolean isInited() {
        return inited;
    }

    /** True when the platform decodes every WebP variant itself. */
    public boolean isFullySupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }
}
