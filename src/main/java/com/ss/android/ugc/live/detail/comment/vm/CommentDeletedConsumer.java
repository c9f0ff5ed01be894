/*
 * An RxJava consumer that passes the delete response to the view model's onCommentDeleted,
 * together with the comment captured when the consumer was built.
 */
package com.ss.android.ugc.live.detail.comment.vm;

import com.ss.android.ugc.core.model.media.ItemComment;

import io.reactivex.functions.Consumer;

/**
 * Removes the deleted comment's row once the server confirmed the delete.
 */
final class CommentDeletedConsumer implements Consumer<Object> {
    private final CommentViewModel viewModel;
    /**
     * This is fixed at construction, so each subscription reports the comment it was created for.
     */
    private final ItemComment comment;

    CommentDeletedConsumer(CommentViewModel viewModel, ItemComment comment) {
        this.viewModel = viewModel;
        this.comment = comment;
    }

    @Override
    public void accept(Object value) throws Exception {
        viewModel.onCommentDeleted(comment, value);
    }
}
