package com.ss.android.ugc.live.detail.util;

import com.ss.android.ugc.core.model.media.Media;

/**
 * Whether a video shown in the detail page must be fetched again.
 */
public final class DetailQueryHelper {
    private DetailQueryHelper() {
    }

    /**
     * A video that lacks its counts or its author came from a list that carries only a summary,
     * so its details are fetched.
     */
    public static boolean needQueryDetail(Media media) {
        return media != null && (media.getItemStats() == null || media.getAuthor() == null);
    }
}
