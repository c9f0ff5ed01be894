package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

/** AdConvertCardBlock: prints the error of a subscription. */
final class cb implements Consumer<Throwable> {
    static final cb a = new cb();

    private cb() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }
}
