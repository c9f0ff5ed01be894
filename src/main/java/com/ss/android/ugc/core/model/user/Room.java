/*
 * Four fields Gson fills by key and exposes read-only. createTime and finishTime are longs stored
 * exactly as sent, with no unit conversion here, and either stays 0 when its key is missing.
 */
package com.ss.android.ugc.core.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * A live room a user broadcast in, as the profile lists them.
 */
public class Room {
    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName("create_time")
    private long createTime;
    @SerializedName("finish_time")
    private long finishTime;

    public long getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public long getFinishTime() {
        return this.finishTime;
    }

}
