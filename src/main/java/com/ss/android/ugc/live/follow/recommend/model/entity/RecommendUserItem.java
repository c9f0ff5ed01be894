package com.ss.android.ugc.live.follow.recommend.model.entity;

import com.ss.android.ugc.core.model.user.User;

/**
 * A row of the recommended users page: the user and why they are recommended.
 */
public class RecommendUserItem {
    private final User user;
    private final String reason;

    public RecommendUserItem(User user, String reason) {
        this.user = user;
        this.reason = reason;
    }

    public User getUser() {
        return user;
    }

    public String getReason() {
        return reason;
    }
}
