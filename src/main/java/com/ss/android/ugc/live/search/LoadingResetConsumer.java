package com.ss.android.ugc.live.search;

import io.reactivex.functions.Consumer;

/**
 * Ends the loading state once the search page data came.
 */
final class LoadingResetConsumer implements Consumer<Integer> {
    private final SearchActivityV2 activity;

    LoadingResetConsumer(SearchActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Integer value) throws Exception {
        activity.onLoadingReset(value);
    }
}
