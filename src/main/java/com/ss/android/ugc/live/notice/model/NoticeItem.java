package com.ss.android.ugc.live.notice.model;

import com.google.gson.annotations.SerializedName;

/**
 * One count of the unread bubble: a notice type (1 to 4) and how many new notices of it there are.
 */
public class NoticeItem {
    @SerializedName("notice_type")
    private int noticeType;
    @SerializedName("notice_count")
    private String noticeCount;

    public int getNoticeType() {
        return noticeType;
    }

    public String getNoticeCount() {
        return noticeCount;
    }
}
