/*
 * An RxJava consumer that hands each emitted string, with its activity, to
 * NewTaskRedpacketView.showScoreToast rather than the plain toast.
 */
package com.ss.android.ugc.live.detail.polaris;

import com.ss.android.ugc.core.ui.BaseActivity;

import io.reactivex.functions.Consumer;

/**
 * Shows the score award toast on the activity.
 */
final class RedpacketAwardSubscriber implements Consumer<String> {
    private final BaseActivity activity;

    RedpacketAwardSubscriber(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String text) throws Exception {
        NewTaskRedpacketView.showScoreToast(activity, text);
    }
}
