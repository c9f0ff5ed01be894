package com.ss.android.ugc.live.contacts.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Users recommended on the find-friends page: those new since the last visit and the others.
 */
public class RecommendUserList {
    @SerializedName("new_recommend_users")
    private List<RecommendUser> newRecommendUsers;
    @SerializedName("recommend_users")
    private List<RecommendUser> recommendUsers;

    public List<RecommendUser> getNewRecommendUsers() {
        return newRecommendUsers;
    }

    public List<RecommendUser> getRecommendUsers() {
        return recommendUsers;
    }
}
