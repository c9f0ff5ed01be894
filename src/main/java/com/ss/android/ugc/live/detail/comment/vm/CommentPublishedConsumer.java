/*
 * An RxJava consumer that passes each comment the publish stream emits to the view model's
 * onCommentPublished; it holds no state besides the view model.
 */
package com.ss.android.ugc.live.detail.comment.vm;

import com.ss.android.ugc.core.model.media.ItemComment;

import io.reactivex.functions.Consumer;

/**
 * Hands a published comment to the view model.
 */
final class CommentPublishedConsumer implements Consumer<ItemComment> {
    private final CommentViewModel viewModel;

    CommentPublishedConsumer(CommentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ItemComment value) throws Exception {
        viewModel.onCommentPublished(value);
    }
}
