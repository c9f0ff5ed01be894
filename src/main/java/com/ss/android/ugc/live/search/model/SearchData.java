/*
 * Gson fills this through the no-argument constructor, and the repository uses the two-argument
 * one; either list may be null when the answer lacks it or no banners came.
 */
package com.ss.android.ugc.live.search.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.banner.FeedBanner;

import java.util.List;

/**
 * The discover page: its banners and its tabs.
 */
public class SearchData {
    @SerializedName("banners")
    private List<FeedBanner> banners;
    @SerializedName("tags")
    private List<SearchTag> tags;

    public SearchData() {
    }

    public SearchData(List<FeedBanner> banners, List<SearchTag> tags) {
        this.banners = banners;
        this.tags = tags;
    }

    public List<FeedBanner> getBanners() {
        return banners;
    }

    public List<SearchTag> getTags() {
        return tags;
    }
}
