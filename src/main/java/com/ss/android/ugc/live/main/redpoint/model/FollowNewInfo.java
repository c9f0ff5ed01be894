package com.ss.android.ugc.live.main.redpoint.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of /hotsoon/item/follow_info/: whether followed users posted since the last look,
 * how many new items (as display text), the bubble to show, and after how many seconds to ask
 * again.
 */
@Keep
public class FollowNewInfo {
    @SerializedName("has_new")
    private boolean hasNew;
    @SerializedName("new_item_count")
    private String newItemCount;
    @SerializedName("delay")
    private long delay;
    @SerializedName("bubble_info")
    private FollowBubbleInfo bubbleInfo;

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public String getNewItemCount() {
        return newItemCount;
    }

    public void setNewItemCount(String newItemCount) {
        this.newItemCount = newItemCount;
    }

    /** Seconds until the next query; 0 keeps the current interval. */
    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public FollowBubbleInfo getBubbleInfo() {
        return bubbleInfo;
    }

    public void setBubbleInfo(FollowBubbleInfo bubbleInfo) {
        this.bubbleInfo = bubbleInfo;
    }
}
