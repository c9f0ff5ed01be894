/*
 * Four int counters that Gson fills from the digg_count, comment_count, share_count and play_count
 * keys. A key missing from the JSON leaves its counter at 0. Each counter also has a setter, so a
 * count can be changed in place after parsing without a new response.
 */
package com.ss.android.ugc.core.model.media;

import com.google.gson.annotations.SerializedName;

/**
 * A video's counters.
 */
public class MediaItemStats {
    @SerializedName("digg_count")
    private int diggCount;
    @SerializedName("comment_count")
    private int commentCount;
    @SerializedName("share_count")
    private int shareCount;
    @SerializedName("play_count")
    private int playCount;

    public int getDiggCount() {
        return this.diggCount;
    }

    public void setDiggCount(int diggCount) {
        this.diggCount = diggCount;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getShareCount() {
        return this.shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getPlayCount() {
        return this.playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

}
