package com.ss.android.ugc.live.search.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.user.User;

/**
 * A user found by a search or recommended on the search page, with why.
 */
public class SearchUserItem {
    @SerializedName("user")
    private User user;
    @SerializedName("desc")
    private String desc;
    @SerializedName("recommend_reason")
    private String recommendReason;
    @SerializedName("is_new_recommend")
    private boolean newRecommend;

    public SearchUserItem() {
    }

    /** The user of a search tag's result, with the result's description. */
    public SearchUserItem(User user, String desc) {
        this.user = user;
        this.desc = desc;
    }

    public User getUser() {
        return user;
    }

    public String getDesc() {
        return desc;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public boolean isNewRecommend() {
        return newRecommend;
    }

    /** Where the row stands for the follow events' "position"; set by the list that shows it, not part of the JSON. */
    private transient String metricsPosition;

    public String getMetricsPosition() {
        return metricsPosition;
    }

    public void setMetricsPosition(String metricsPosition) {
        this.metricsPosition = metricsPosition;
    }
}
