/*
 * An RxJava error consumer for the delete request; it holds only the view model and passes the
 * throwable on to the view model's general onError handler.
 */
package com.ss.android.ugc.live.detail.comment.vm;


import io.reactivex.functions.Consumer;

/**
 * Hands a failed delete to the view model.
 */
final class DeleteErrorConsumer implements Consumer<Throwable> {
    private final CommentViewModel viewModel;

    DeleteErrorConsumer(CommentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable value) throws Exception {
        viewModel.onError(value);
    }
}
