/*
 * Carries the server's answer to a follow change, which Gson reads into userId and followStatus,
 * plus one flag that only the client sets.
 */
package com.ss.android.ugc.core.model.follow;

import com.google.gson.annotations.SerializedName;

/**
 * The result of a follow or unfollow: whose status changed and to what.
 */
public class FollowPair {
    @SerializedName("user_id")
    private long userId;
    @SerializedName("follow_status")
    private int followStatus;
    /**
     * Transient, so Gson never fills it. It is false after parsing until a caller marks the pair
     * as coming from a follow action.
     */
    private transient boolean followOperation;

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getFollowStatus() {
        return this.followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public boolean isFollowOperation() {
        return this.followOperation;
    }

    public void setFollowOperation(boolean followOperation) {
        this.followOperation = followOperation;
    }

}
