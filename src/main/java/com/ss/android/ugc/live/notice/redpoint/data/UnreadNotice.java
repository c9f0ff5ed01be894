package com.ss.android.ugc.live.notice.redpoint.data;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.live.notice.model.NoticeItem;

import java.util.List;

/**
 * The unread state of the notice tab: whether something new came and the counts per type shown
 * in the bubble.
 */
public class UnreadNotice {
    @SerializedName("has_new")
    private boolean hasNew;
    @SerializedName("notice_list")
    private List<NoticeItem> noticeList;

    public boolean isHasNew() {
        return hasNew;
    }

    public List<NoticeItem> getNoticeList() {
        return noticeList;
    }
}
