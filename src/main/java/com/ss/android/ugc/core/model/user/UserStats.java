/*
 * Gson fills the counters by key, and the IUserStats getters hand them out unchanged.
 * followerCount is the only field a caller can change after parsing. A missing key leaves its
 * counter at 0, so 0 can mean either none or not sent.
 */
package com.ss.android.ugc.core.model.user;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.user.api.IUserStats;

/**
 * A user's counters as the profile shows them.
 */
public class UserStats implements IUserStats {
    @SerializedName("id")
    private long id;
    @SerializedName("follower_count")
    private int followerCount;
    @SerializedName("following_count")
    private int followingCount;
    /**
     * Read from item_count, so trace this value by that key, not by the field name.
     */
    @SerializedName("item_count")
    private int publishCount;
    @SerializedName("record_count")
    private int recordCount;
    @SerializedName("daily_fan_ticket_count")
    private int dailFanTicketCount;
    @SerializedName("favorite_item_count")
    private int favoriteItemCount;
    @SerializedName("daily_income")
    private int dailyIncome;
    @SerializedName("total_duration")
    private int totalDuration;
    /**
     * A long like id. The other counters are int, and Gson fails to parse a value past
     * Integer.MAX_VALUE for them.
     */
    @SerializedName("diamond_consumed_count")
    private long diamondConsumedCount;

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public int getFollowerCount() {
        return this.followerCount;
    }

    @Override
    public int getFollowingCount() {
        return this.followingCount;
    }

    @Override
    public int getPublishCount() {
        return this.publishCount;
    }

    @Override
    public int getRecordCount() {
        return this.recordCount;
    }

    @Override
    public int getDailFanTicketCount() {
        return this.dailFanTicketCount;
    }

    @Override
    public int getFavoriteItemCount() {
        return this.favoriteItemCount;
    }

    @Override
    public int getDailyIncome() {
        return this.dailyIncome;
    }

    @Override
    public int getTotalDuration() {
        return this.totalDuration;
    }

    @Override
    public long getDiamondConsumedCount() {
        return this.diamondConsumedCount;
    }

    /**
     * The only setter in the class; the new value stays until this object is replaced by a freshly
     * parsed one.
     */
    @Override
    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }
}
