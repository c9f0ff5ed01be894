package com.ss.android.ugc.live.search.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.model.user.User;

import java.util.List;

/**
 * What a search result holds: a user, a hashtag or a music, a line of description and some of its
 * videos.
 */
public class SearchContent {
    @SerializedName("user")
    private User user;
    @SerializedName("hashtag")
    private HashTag hashtag;
    @SerializedName("music")
    private Music music;
    @SerializedName("desc")
    private String desc;
    @SerializedName("medias")
    private List<Media> medias;

    public User getUser() {
        return user;
    }

    public HashTag getHashtag() {
        return hashtag;
    }

    public Music getMusic() {
        return music;
    }

    public String getDesc() {
        return desc;
    }

    public List<Media> getMedias() {
        return medias;
    }
}
