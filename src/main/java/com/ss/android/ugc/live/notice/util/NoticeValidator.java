package com.ss.android.ugc.live.notice.util;

import com.ss.android.ugc.live.notice.model.NotificationItem;

/**
 * Rows bind only items that carry a content block.
 */
public class NoticeValidator {
    private NoticeValidator() {
    }

    public static boolean isValid(NotificationItem item) {
        return item != null && item.getContent() != null;
    }
}
