package com.ss.android.ugc.live.detail.comment.vm;

import android.arch.lifecycle.Observer;

/**
 * Puts the reply count the repository reports into the reply title row.
 */
final class CloseClickListener implements Observer<Integer> {
    private final CommentViewModel viewModel;

    CloseClickListener(CommentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Integer count) {
        if (count != null) {
            viewModel.updateReplyCount(count);
        }
    }
}
