/*
 * An RxJava consumer that hands each emitted string, with the activity it was built with, to
 * NewTaskRedpacketView.showToast.
 */
package com.ss.android.ugc.live.detail.polaris;

import com.ss.android.ugc.core.ui.BaseActivity;

import io.reactivex.functions.Consumer;

/**
 * Shows a plain toast on the activity.
 */
final class NormalToastSubscriber implements Consumer<String> {
    private final BaseActivity activity;

    NormalToastSubscriber(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String text) throws Exception {
        NewTaskRedpacketView.showToast(activity, text);
    }
}
