package com.ss.android.ugc.live.feed.viewmodel;

/**
 * What a feed view model asks its repository for: the url, page and prefetch sizes, the event
 * type and the id of the tab or page the feed belongs to.
 */
public class FeedDataParams {
    private final String url;
    private final int pageSize;
    private final int prefetchSize;
    private final String event;
    private final long extraId;

    public FeedDataParams(String url, int pageSize, int prefetchSize, String event, long extraId) {
        this.url = url;
        this.pageSize = pageSize;
        this.prefetchSize = prefetchSize;
        this.event = event;
        this.extraId = extraId;
    }

    public String url() {
        return url;
    }

    public int pageSize() {
        return pageSize;
    }

    public int prefetchSize() {
        return prefetchSize;
    }

    public String event() {
        return event;
    }

    public long getExtraId() {
        return extraId;
    }
}
