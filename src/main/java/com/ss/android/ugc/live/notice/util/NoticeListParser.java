package com.ss.android.ugc.live.notice.util;

import com.ss.android.ugc.live.notice.model.NotificationItem;

import java.util.List;

/**
 * Turns a page of notices into list rows. On the first page the unread notices get a "new" label
 * row (type 98) on top and the read ones that follow a "read" label row (type 99); later pages
 * add their notices as they come.
 */
public class NoticeListParser {
    public static final int TYPE_NEW_LABEL = 98;
    public static final int TYPE_READ_LABEL = 99;

    private NoticeListParser() {
    }

    public static void parseToList(List<NotificationItem> res, List<NotificationItem> notices, boolean isLoadMore) {
        if (notices == null) {
            return;
        }
        boolean hasUnread = false;
        boolean readLabelAdded = false;
        for (NotificationItem notice : notices) {
            if (notice == null) {
                continue;
            }
            if (!isLoadMore) {
                if (!notice.isHasRead() && !hasUnread) {
                    hasUnread = true;
                    res.add(new NotificationItem(TYPE_NEW_LABEL));
                } else if (notice.isHasRead() && hasUnread && !readLabelAdded) {
                    readLabelAdded = true;
                    res.add(new NotificationItem(TYPE_READ_LABEL));
                }
            }
            res.add(notice);
        }
    }
}
