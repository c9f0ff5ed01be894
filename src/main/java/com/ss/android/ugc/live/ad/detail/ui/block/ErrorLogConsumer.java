package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

/** AdBottomVideoDescBlock: prints an error of the feed item subscription. */
final class ErrorLogConsumer implements Consumer<Throwable> {
    static final ErrorLogConsumer ERROR_LOG = new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }
}
