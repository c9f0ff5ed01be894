package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

/** AdConvertCardBlock: prints the error of a subscription. */
final class bl implements Consumer<Throwable> {
    static final bl a = new bl();

    private bl() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }
}
