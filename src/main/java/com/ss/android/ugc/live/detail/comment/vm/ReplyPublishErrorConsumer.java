package com.ss.android.ugc.live.detail.comment.vm;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Hands a failed reply publish to the view model with what was sent, so it can be sent again after verification.
 */
final class ReplyPublishErrorConsumer implements Consumer<Throwable> {
    private final CommentViewModel viewModel;
    private final String content;
    private final List textExtraStruct;
    private final boolean isAsync;
    private final String source;

    ReplyPublishErrorConsumer(CommentViewModel viewModel, String content, List textExtraStruct, boolean isAsync, String source) {
        this.viewModel = viewModel;
        this.content = content;
        this.textExtraStruct = textExtraStruct;
        this.isAsync = isAsync;
        this.source = source;
    }

    @Override
    public void accept(Throwable value) throws Exception {
        viewModel.onReplyPublishError(content, textExtraStruct, isAsync, source, value);
    }
}
