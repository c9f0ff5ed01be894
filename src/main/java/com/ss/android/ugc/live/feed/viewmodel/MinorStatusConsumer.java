package com.ss.android.ugc.live.feed.viewmodel;

import io.reactivex.functions.Consumer;

/**
 * Hands a minor-mode status change to the view model, which then refreshes on return.
 */
final class MinorStatusConsumer implements Consumer<Integer> {
    private final TimeOutRefreshViewModel viewModel;

    MinorStatusConsumer(TimeOutRefreshViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Integer status) throws Exception {
        viewModel.onMinorStatusChanged(status);
    }
}
