package com.ss.android.ugc.live.ad.detail.comment;

import io.reactivex.functions.Consumer;

/** CommentAdConvertBottomBlock: prints an error of the ad dislike subscription. */
final class DislikeErrorHandlers implements Consumer<Throwable> {
    static final DislikeErrorHandlers ERROR_HANDLER = new DislikeErrorHandlers();

    private DislikeErrorHandlers() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }
}
