package com.ss.android.ugc.core.model.block;

import com.google.gson.annotations.SerializedName;

/**
 * What the server answers to a block or unblock: the user concerned and the block status now.
 */
public class BlockResponseData {
    @SerializedName("user_id")
    private long userId;
    @SerializedName("block_status")
    private int blockStatus;

    public long getUserId() {
        return this.userId;
    }

    public int getBlockStatus() {
        return this.blockStatus;
    }

}
