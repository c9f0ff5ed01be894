/*
 * Holds login-prompt settings filled by Gson: each place has a text field under a "from_..." key
 * and a picture URL under the matching "image_url_from_..." key. No constructor or setter sets a
 * field, so values come only from parsing, and a key missing from the JSON leaves its field null.
 * The getters hand back the parsed values unchanged, with no fallback between places.
 */
package com.ss.android.ugc.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * Server setting with the login prompt and picture for each place that asks a guest to log in.
 */
public class LoginGuideConfig {
    @SerializedName("from_default")
    private String fromDefault;
    @SerializedName("image_url_from_default")
    private String imageUrlFromDefault;
    @SerializedName("from_home_upper_right")
    private String fromHomeUpperRight;
    @SerializedName("image_url_from_home_upper_right")
    private String imageUrlFromHomeUpperRight;
    @SerializedName("from_follow")
    private String fromFollow;
    @SerializedName("image_url_from_follow")
    private String imageUrlFromFollow;
    @SerializedName("from_favorite")
    private String fromFavorite;
    @SerializedName("image_url_from_favorite")
    private String imageUrlFromFavorite;
    @SerializedName("from_comment")
    private String fromComment;
    @SerializedName("image_url_from_comment")
    private String imageUrlFromComment;
    @SerializedName("from_polaris_task")
    private String fromPolarisTask;
    /**
     * Only the JSON name in the annotation drives parsing, so the lowercase "from" here and in its
     * getter can be renamed without changing what is read.
     */
    @SerializedName("image_url_from_polaris_task")
    private String imageUrlfromPolarisTask;

    public String getFromDefault() {
        return this.fromDefault;
    }

    public String getImageUrlFromDefault() {
        return this.imageUrlFromDefault;
    }

    public String getFromHomeUpperRight() {
        return this.fromHomeUpperRight;
    }

    public String getImageUrlFromHomeUpperRight() {
        return this.imageUrlFromHomeUpperRight;
    }

    public String getFromFollow() {
        return this.fromFollow;
    }

    public String getImageUrlFromFollow() {
        return this.imageUrlFromFollow;
    }

    public String getFromFavorite() {
        return this.fromFavorite;
    }

    public String getImageUrlFromFavorite() {
        return this.imageUrlFromFavorite;
    }

    public String getFromComment() {
        return this.fromComment;
    }

    public String getImageUrlFromComment() {
        return this.imageUrlFromComment;
    }

    public String getFromPolarisTask() {
        return this.fromPolarisTask;
    }

    /**
     * Returns null when the setting came without this key; callers must handle that themselves.
     */
    public String getImageUrlfromPolarisTask() {
        return this.imageUrlfromPolarisTask;
    }

}
