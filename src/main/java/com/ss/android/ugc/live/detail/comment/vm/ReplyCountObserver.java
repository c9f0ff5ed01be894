package com.ss.android.ugc.live.detail.comment.vm;

import android.arch.lifecycle.Observer;

/**
 * Puts the reply count the repository reports into the reply title row.
 */
final class ReplyCountObserver implements Observer<Integer> {
    private final CommentViewModel viewModel;

    ReplyCountObserver(CommentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Integer count) {
        if (count != null) {
            viewModel.updateReplyCount(count);
        }
    }
}
