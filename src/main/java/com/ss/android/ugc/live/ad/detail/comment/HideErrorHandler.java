package com.ss.android.ugc.live.ad.detail.comment;

import io.reactivex.functions.Consumer;

/** CommentAdConvertBottomBlock: prints an error of the hide request subscription. */
final class HideErrorHandler implements Consumer<Throwable> {
    static final HideErrorHandler ERROR_HANDLER = new HideErrorHandler();

    private HideErrorHandler() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }
}
