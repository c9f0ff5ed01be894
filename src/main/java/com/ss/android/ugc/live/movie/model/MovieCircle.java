package com.ss.android.ugc.live.movie.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

/**
 * A circle of movies (a series or a theme) in the movie tab.
 */
public class MovieCircle {
    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String desc;
    @SerializedName("avatar")
    private ImageModel avatar;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public ImageModel getAvatar() {
        return avatar;
    }
}
