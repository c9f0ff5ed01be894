package com.ss.android.ugc.live.contacts.commonfollow.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.user.User;

import java.util.List;

/**
 * The users both the viewer and a profile's owner follow, and users recommended beside them.
 */
public class CommonFollowData {
    @SerializedName("common_followers")
    private List<User> commonFollowersList;
    @SerializedName("recommend_users")
    private List<User> recommendUsersList;

    public List<User> getCommonFollowersList() {
        return commonFollowersList;
    }

    public List<User> getRecommendUsersList() {
        return recommendUsersList;
    }
}
