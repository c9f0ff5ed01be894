/*
 * Gson-mapped page body. users stays null when its key is absent, and hasMore then defaults to
 * false.
 */
package com.ss.android.ugc.live.follow.recommend.model.data;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.user.User;

import java.util.List;

/**
 * A page of users recommended to follow.
 */
public class FollowRecommendList {
    @SerializedName("users")
    public List<User> users;
    @SerializedName("has_more")
    public boolean hasMore;
}
