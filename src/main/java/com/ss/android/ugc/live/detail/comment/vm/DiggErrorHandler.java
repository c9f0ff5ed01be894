/*
 * An RxJava error consumer for a like or unlike request that passes the failure to the view
 * model's onDiggError, with the comment and the direction captured at construction.
 */
package com.ss.android.ugc.live.detail.comment.vm;

import com.ss.android.ugc.core.model.media.ItemComment;

import io.reactivex.functions.Consumer;

/**
 * Hands a failed like or unlike of the comment to the view model.
 */
final class DiggErrorHandler implements Consumer<Throwable> {
    private final CommentViewModel viewModel;
    private final ItemComment comment;
    /**
     * This is the requested direction, passed back so that onDiggError receives which change
     * failed.
     */
    private final boolean digg;

    DiggErrorHandler(CommentViewModel viewModel, ItemComment comment, boolean digg) {
        this.viewModel = viewModel;
        this.comment = comment;
        this.digg = digg;
    }

    @Override
    public void accept(Throwable value) throws Exception {
        viewModel.onDiggError(comment, digg, value);
    }
}
