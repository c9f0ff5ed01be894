/*
 * A LiveData observer that passes each countdown value, together with the view model it was
 * constructed with, to the view's onCountDownTick.
 */
package com.ss.android.ugc.live.detail.polaris;

import android.arch.lifecycle.Observer;

import com.ss.android.ugc.live.detail.vm.RedpacketProgressViewModel;

/**
 * Shows each second of the task countdown.
 */
final class TaskCountDownObserver implements Observer<Integer> {
    private final NewTaskRedpacketView view;
    private final RedpacketProgressViewModel viewModel;

    TaskCountDownObserver(NewTaskRedpacketView view, RedpacketProgressViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Integer countDownTime) {
        view.onCountDownTick(viewModel, countDownTime);
    }
}
