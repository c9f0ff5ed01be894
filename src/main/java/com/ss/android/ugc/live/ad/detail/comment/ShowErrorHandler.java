package com.ss.android.ugc.live.ad.detail.comment;

import io.reactivex.functions.Consumer;

/** CommentAdConvertBottomBlock: prints an error of the show request subscription. */
final class ShowErrorHandler implements Consumer<Throwable> {
    static final ShowErrorHandler ERROR_HANDLER = new ShowErrorHandler();

    private ShowErrorHandler() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }
}
