package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

/** AdConvertCardBlock: prints the error of a subscription. */
final class bn implements Consumer<Throwable> {
    static final bn a = new bn();

    private bn() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }
}
