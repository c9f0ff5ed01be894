/*
 * Holds the fields Gson reads for the comment-style card that an ad places under its video: an
 * avatar, a name, the comment text and time, a title with its source, and a button label. It has
 * getters only, so it stays as parsed.
 */
package com.ss.android.ugc.core.model.ad;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

/**
 * The comment an ad shows under its video as if a user wrote it, with a button to the ad.
 */
public class SSAdComment {
    @SerializedName("avatar_icon")
    private ImageModel avatar;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("comment_text")
    private String commentText;
    /**
     * Kept as the raw number from the JSON. Nothing here converts it, so callers must know its
     * unit.
     */
    @SerializedName("comment_time")
    private long commentTime;
    @SerializedName("title")
    private String title;
    @SerializedName("source")
    private String source;
    @SerializedName("button_text")
    private String buttonText;

    public ImageModel getAvatar() {
        return this.avatar;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getCommentText() {
        return this.commentText;
    }

    public long getCommentTime() {
        return this.commentTime;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSource() {
        return this.source;
    }

    public String getButtonText() {
        return this.buttonText;
    }

}
