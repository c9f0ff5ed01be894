/*
 * Holds a hashtag's fields as Gson reads them. There are getters only, so the object stays as
 * parsed.
 */
package com.ss.android.ugc.core.model.hashtag;

import com.google.gson.annotations.SerializedName;

/**
 * A hashtag as the API sends it.
 */
public class HashTag {
    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName("pop_tips")
    private String popTips;
    /**
     * Kept as the raw number from the JSON; its unit is not converted here.
     */
    @SerializedName("tips_time")
    private long tipsTime;
    @SerializedName("activity_text")
    private String activityText;
    /**
     * This may be absent or incomplete. H5Info.isDataValid decides whether the description page
     * can be shown at all.
     */
    @SerializedName("desc_h5")
    private H5Info descH5;
    @SerializedName("share_url")
    private String shareUrl;
    /**
     * Stored as a long, so a large count does not overflow an int.
     */
    @SerializedName("video_count")
    private long videoCount;

    /** How many videos carry this hashtag (shown in search results). */
    public long getVideoCount() {
        return this.videoCount;
    }

    public long getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getPopTips() {
        return this.popTips;
    }

    public long getTipsTime() {
        return this.tipsTime;
    }

    public String getActivityText() {
        return this.activityText;
    }

    public H5Info getDescH5() {
        return this.descH5;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

}
