package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

/** AdConvertCardBlock: prints the error of a subscription. */
final class bt implements Consumer<Throwable> {
    static final bt a = new bt();

    private bt() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }
}
