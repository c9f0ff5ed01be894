/*
 * Hands each banner list the observed LiveData emits to SearchActivityV2.onBannersChanged; the
 * list may be null, as the Observer contract allows, and is passed on without any check.
 */
package com.ss.android.ugc.live.search;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.ss.android.ugc.core.model.banner.FeedBanner;

import java.util.List;

/**
 * Shows the search page's banners as they change.
 */
final class BannersObserver implements Observer<List<FeedBanner>> {
    private final SearchActivityV2 activity;

    BannersObserver(SearchActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable List<FeedBanner> banners) {
        activity.onBannersChanged(banners);
    }
}
