package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

/** AdTitleBlock: prints an error of the feed item subscription. */
final class FeedItemErrorHandler implements Consumer<Throwable> {
    static final FeedItemErrorHandler INSTANCE = new FeedItemErrorHandler();

    private FeedItemErrorHandler() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }
}
