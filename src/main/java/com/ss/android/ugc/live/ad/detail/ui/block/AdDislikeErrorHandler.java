package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

/** AdTitleBlock: prints an error of the ad dislike subscription. */
final class AdDislikeErrorHandler implements Consumer<Throwable> {
    static final AdDislikeErrorHandler INSTANCE = new AdDislikeErrorHandler();

    private AdDislikeErrorHandler() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }
}
