/*
 * Declares read access to a user's counters; only the follower count can be written, through
 * setFollowerCount.
 */
package com.ss.android.ugc.core.model.user.api;

public interface IUserStats {

    long getId();

    int getFollowerCount();

    int getFollowingCount();

    int getPublishCount();

    int getRecordCount();

    int getDailFanTicketCount();

    int getFavoriteItemCount();

    int getDailyIncome();

    int getTotalDuration();

    long getDiamondConsumedCount();

    void setFollowerCount(int followerCount);
}
