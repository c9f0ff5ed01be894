package com.ss.android.ugc.core.model.banner;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The banners a feed page carries in its extra.
 */
public class FeedBannerContainer {
    @SerializedName("banners")
    private List<FeedBanner> bannerList;

    public List<FeedBanner> getBannerList() {
        return this.bannerList;
    }

    public void setBannerList(List<FeedBanner> bannerList) {
        this.bannerList = bannerList;
    }
}
