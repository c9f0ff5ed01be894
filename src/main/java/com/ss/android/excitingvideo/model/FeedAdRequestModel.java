package com.ss.android.excitingvideo.model;

/** One kind of feed ad the app can show, as asked of the ad server. */
public class FeedAdRequestModel {
    private final FeedAdType feedAdType;

    public FeedAdRequestModel(FeedAdType feedAdType) {
        this.feedAdType = feedAdType;
    }

    public FeedAdType getFeedAdType() {
        return feedAdType;
    }
}
