package com.ss.android.ugc.live.search.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.user.User;

/**
 * A result of a search tag's list: its type (1 a hashtag, 2 a user, 3 a music) and what it shows.
 */
public class SearchItem {
    public static final int TYPE_HASHTAG = 1;
    public static final int TYPE_USER = 2;
    public static final int TYPE_MUSIC = 3;

    @SerializedName("type")
    private int type;
    @SerializedName("content")
    private SearchContent content;

    public int getType() {
        return type;
    }

    public SearchContent getContent() {
        return content;
    }

    /**
     * The user the result shows, if any.
     */
    public User getUser() {
        return content == null ? null : content.getUser();
    }
}
