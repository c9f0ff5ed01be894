package com.ss.android.ugc.core.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.banner.FeedBannerContainer;

/**
 * The "extra" of a response: paging state and logging data of the page.
 */
public class Extra {
    @SerializedName("has_more")
    public boolean hasMore;
    /**
     * The cursor of the next page; list pages pass it back to fetch what follows.
     */
    @SerializedName("max_time")
    public long maxTime;
    @SerializedName("min_time")
    public long minTime;
    @SerializedName("total")
    public int total;
    /**
     * Server time spent on the request, in milliseconds, for the feed monitor.
     */
    @SerializedName("cost")
    public long cost;
    @SerializedName("now")
    public long now;
    @SerializedName("log_pb")
    public JsonObject logPb;
    @SerializedName("banner")
    public FeedBannerContainer bannerContainer;
}
