package com.ss.android.ugc.live.search;

import io.reactivex.functions.Consumer;

/**
 * Shows the error state when the search page data failed to load.
 */
final class LoadErrorConsumer implements Consumer<Throwable> {
    private final SearchActivityV2 activity;

    LoadErrorConsumer(SearchActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        activity.onLoadError(throwable);
    }
}
