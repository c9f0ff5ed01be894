package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

/** AdConvertCardBlock: prints the error of a subscription. */
final class bx implements Consumer<Throwable> {
    static final bx a = new bx();

    private bx() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }
}
