package com.ss.android.ugc.live.ad.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/** The plain colour shown where a cover is still loading: the image's average colour when known. */
public final class PlaceholderColors {
    private static final int DEFAULT_COLOR = 0xFFE8E8E8;

    private PlaceholderColors() {
    }

    public static Drawable getPlaceholderColor(String avgColor) {
        int color = DEFAULT_COLOR;
        if (!TextUtils.isEmpty(avgColor)) {
            try {
                color = Color.parseColor(avgColor.startsWith("#") ? avgColor : "#" + avgColor);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return new ColorDrawable(color);
    }
}
