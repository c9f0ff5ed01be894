package com.ss.android.ugc.core.model.media;

import com.google.gson.annotations.SerializedName;

/**
 * Why the feed recommends a video, shown on its cover; type 1 is a reason with an icon.
 */
public class MediaRecommendReason {
    @SerializedName("reason")
    private String reason;
    @SerializedName("type")
    private int type;

    public String getReason() {
        return this.reason;
    }

    public int getType() {
        return this.type;
    }

}
