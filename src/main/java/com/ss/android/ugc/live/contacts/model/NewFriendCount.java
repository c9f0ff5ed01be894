package com.ss.android.ugc.live.contacts.model;

import com.google.gson.annotations.SerializedName;

/**
 * How many friends newly joined, for the find-friends entry's badge.
 */
public class NewFriendCount {
    @SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }
}
