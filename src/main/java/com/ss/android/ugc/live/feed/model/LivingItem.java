package com.ss.android.ugc.live.feed.model;

/**
 * Follow-feed row saying how many followed users are live now.
 */
public class LivingItem {
    public int count;

    public LivingItem(int count) {
        this.count = count;
    }
}
