package com.ss.android.ugc.live.feed.viewmodel;

import io.reactivex.functions.Consumer;

/**
 * Error handler for streams whose failures only need to be printed.
 */
final class ExceptionConsumer implements Consumer<Throwable> {
    static final ExceptionConsumer INSTANCE = new ExceptionConsumer();

    private ExceptionConsumer() {
    }

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
