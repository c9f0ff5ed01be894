package com.ss.android.ugc.live.main.redpoint.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The bubble shown over the follow tab when followed users posted: a line of text and the avatar
 * of the latest poster.
 */
@Keep
public class FollowBubbleInfo {
    @SerializedName("text")
    private String text;
    @SerializedName("avatar_url")
    private String avatarUrl;
    @SerializedName("user_id")
    private long userId;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
