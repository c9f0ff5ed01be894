package com.ss.android.ugc.live.notice.model;

import android.text.format.DateUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One row of the notice list: a server notice (its type picks the row layout) or a row the list
 * builds itself (section labels 98/99/1000, the banner, a folded group).
 */
public class NotificationItem {
    @SerializedName("id")
    private long id;
    @SerializedName("type")
    private int type;
    /**
     * Seconds since the epoch.
     */
    @SerializedName("create_time")
    private long createTime;
    @SerializedName("has_read")
    private boolean hasRead;
    @SerializedName("content")
    private NotificationContent content;
    /**
     * The notices a folded row stands for; the row gives way to them when tapped.
     */
    @SerializedName("fold_notices")
    private List<NotificationItem> foldNotices;
    /**
     * Set on the banner notice a page carries in its extra, which shows as an activity banner.
     */
    private transient boolean banner;

    public NotificationItem() {
    }

    public NotificationItem(int type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public NotificationContent getContent() {
        return content;
    }

    public void setContent(NotificationContent content) {
        this.content = content;
    }

    public List<NotificationItem> getFoldNotices() {
        return foldNotices;
    }

    public void setFoldNotices(List<NotificationItem> foldNotices) {
        this.foldNotices = foldNotices;
    }

    public boolean isFolded() {
        return foldNotices != null && !foldNotices.isEmpty();
    }

    public boolean isBanner() {
        return banner;
    }

    public void setBanner(boolean banner) {
        this.banner = banner;
    }

    /**
     * How long ago the notice came, as text ("5 minutes ago").
     */
    public String howOldReceive() {
        long now = System.currentTimeMillis();
        return DateUtils.getRelativeTimeSpanString(Math.min(createTime * 1000L, now), now, DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
