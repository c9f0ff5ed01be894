/*
 * Gson reads the mention-friends answer into this shape: a numeric status code beside a data
 * object holding two user lists, the recently mentioned users and the followed users.
 */
package com.ss.android.ugc.live.at.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the mention-friends request: the users mentioned lately and the users followed.
 */
public class AtFriendListResponse {
    @SerializedName("data")
    private Data data;
    @SerializedName("status_code")
    public int statusCode;

    /**
     * Gson leaves data, and either list inside it, null when its key is missing from the JSON, so
     * a reader must check each for null before use.
     */
    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("history_at_list")
        private List<AtUserModel> historyAtList;
        @SerializedName("following_list")
        private List<AtUserModel> followingList;

        public List<AtUserModel> getHistoryAtList() {
            return historyAtList;
        }

        public List<AtUserModel> getFollowingList() {
            return followingList;
        }
    }
}
