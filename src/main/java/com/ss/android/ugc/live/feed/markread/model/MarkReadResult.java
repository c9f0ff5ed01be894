package com.ss.android.ugc.live.feed.markread.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to an upload of unread items: how many the server took.
 */
public class MarkReadResult {
    @SerializedName("count")
    public int count;
}
