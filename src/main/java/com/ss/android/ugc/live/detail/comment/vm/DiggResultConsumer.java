/*
 * An RxJava consumer for the like request's result that passes the result to the view model's
 * onDiggResult, along with the comment it was made for.
 */
package com.ss.android.ugc.live.detail.comment.vm;

import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.live.detail.comment.model.CommentLikeResult;

import io.reactivex.functions.Consumer;

/**
 * Applies the server's like state to the comment's rows.
 */
final class DiggResultConsumer implements Consumer<CommentLikeResult> {
    private final CommentViewModel viewModel;
    /**
     * This is bound at construction, so the result reaches onDiggResult paired with the comment
     * this consumer was created for.
     */
    private final ItemComment comment;

    DiggResultConsumer(CommentViewModel viewModel, ItemComment comment) {
        this.viewModel = viewModel;
        this.comment = comment;
    }

    @Override
    public void accept(CommentLikeResult value) throws Exception {
        viewModel.onDiggResult(comment, value);
    }
}
