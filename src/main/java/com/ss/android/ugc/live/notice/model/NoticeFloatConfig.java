package com.ss.android.ugc.live.notice.model;

import com.google.gson.annotations.SerializedName;

/**
 * Setting for the bar on the notice list that asks to turn on push: its text and how many times
 * it may be closed before it stops showing.
 */
public class NoticeFloatConfig {
    @SerializedName("open_tips")
    private String openTips;
    @SerializedName("total_times")
    private int totalTimes;

    public String getOpenTips() {
        return openTips;
    }

    public int getTotalTimes() {
        return totalTimes;
    }
}
