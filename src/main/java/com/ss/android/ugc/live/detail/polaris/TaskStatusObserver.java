package com.ss.android.ugc.live.detail.polaris;

import android.arch.lifecycle.Observer;

/**
 * Shows the task status (running, done, claimed) on the countdown.
 */
final class TaskStatusObserver implements Observer<Integer> {
    private final NewTaskRedpacketView view;

    TaskStatusObserver(NewTaskRedpacketView view) {
        this.view = view;
    }

    @Override
    public void onChanged(Integer status) {
        if (status != null) {
            view.onTaskStatusChanged(status);
        }
    }
}
