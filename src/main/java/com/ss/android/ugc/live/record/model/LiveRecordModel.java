package com.ss.android.ugc.live.record.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;

/**
 * A past live stream of a user, as the live records list and the feed show it.
 */
public class LiveRecordModel {
    @SerializedName("id")
    public long id;
    @SerializedName("title")
    public String title;
    @SerializedName("live_type_audio")
    public boolean liveTypeAudio;
    @SerializedName("owner")
    public User owner;
    @SerializedName("author")
    public IUser author;
    @SerializedName("cover")
    public ImageModel cover;

    public IUser author() {
        return author;
    }

    public ImageModel cover() {
        return cover;
    }
}
