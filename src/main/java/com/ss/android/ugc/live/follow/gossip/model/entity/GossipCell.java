package com.ss.android.ugc.live.follow.gossip.model.entity;

import android.text.format.DateUtils;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the followings' news: who did what (the type picks the row: liked videos, a
 * comment, a liked comment, new followings) and when.
 */
public class GossipCell {
    @SerializedName("id")
    private long id;
    @SerializedName("type")
    private int type;
    /**
     * Seconds since the epoch.
     */
    @SerializedName("create_time")
    private long createTime;
    @SerializedName("content")
    private GossipContent content;

    public long getId() {
        return id;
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

    public GossipContent getContent() {
        return content;
    }

    public void setContent(GossipContent content) {
        this.content = content;
    }

    /**
     * How long ago it happened, as text ("5 minutes ago").
     */
    public String howOldReceive() {
        long now = System.currentTimeMillis();
        return DateUtils.getRelativeTimeSpanString(Math.min(createTime * 1000L, now), now, DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
