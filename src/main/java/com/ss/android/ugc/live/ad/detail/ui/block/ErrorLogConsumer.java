/*
 * One stateless error callback shared by two blocks. The private constructor keeps ERROR_LOG as
 * the only instance.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

/** AdBottomVideoDescBlock, AdConvertCardBlock: prints the error of a subscription. */
final class ErrorLogConsumer implements Consumer<Throwable> {
    static final ErrorLogConsumer ERROR_LOG = new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Only prints the trace; the subscription still ends after the error.
        throwable.printStackTrace();
    }
}
