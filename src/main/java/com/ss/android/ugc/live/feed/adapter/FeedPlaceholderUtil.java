package com.ss.android.ugc.live.feed.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * What a cover shows while its image loads: the image's average colour, which the feed sends with
 * it ("#RRGGBB" or "RRGGBB"), or grey when it has none.
 */
public final class FeedPlaceholderUtil {
    static final int DEFAULT_COLOR = 0xFFE8E8E8;

    private FeedPlaceholderUtil() {
    }

    public static Drawable getPlaceholderColor(String avgColor) {
        return new ColorDrawable(parseColor(avgColor));
    }

    static int parseColor(String avgColor) {
        if (TextUtils.isEmpty(avgColor)) {
            return DEFAULT_COLOR;
        }
        try {
            return Color.parseColor(avgColor.startsWith("#") ? avgColor : "#" + avgColor);
        } catch (IllegalArgumentException e) {
            return DEFAULT_COLOR;
        }
    }
}
