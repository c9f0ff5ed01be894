/*
 * Gives the text shown under an ad video, trimmed of surrounding whitespace.
 */
package com.ss.android.ugc.live.ad.utils;

import com.ss.android.ugc.core.model.feed.IAtableDescItem;

/** The text shown under an ad video. */
public final class AdDescriptionUtil {
    private AdDescriptionUtil() {
    }

    public static String getDescription(IAtableDescItem item) {
        // A null item or null description yields an empty string.
        if (item == null || item.getDescription() == null) {
            return "";
        }
        return item.getDescription().trim();
    }
}
