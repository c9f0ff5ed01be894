package com.ss.android.ugc.live.ad.detail.comment;

import io.reactivex.functions.Consumer;

/** CommentAdConvertBottomBlock: prints an error of the action status subscription. */
final class ActionErrorHandlers implements Consumer<Throwable> {
    static final ActionErrorHandlers ERROR_HANDLER = new ActionErrorHandlers();

    private ActionErrorHandlers() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }
}
