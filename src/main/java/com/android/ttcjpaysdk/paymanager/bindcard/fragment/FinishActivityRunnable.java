/*
 * Deferred finish posted by BackButtonClickListener 300 ms after a back click. It closes the
 * captured activity only if the fragment is still attached and its activity is not already
 * finishing.
 */
package com.android.ttcjpaysdk.paymanager.bindcard.fragment;

import com.android.ttcjpaysdk.paymanager.bindcard.activity.BindCardVerifyIDActivity;

public class FinishActivityRunnable implements Runnable {
    final BackButtonClickListener backButtonListener;
    final BindCardVerifyIDActivity activity;

    FinishActivityRunnable(BackButtonClickListener backButtonListener,
                           BindCardVerifyIDActivity activity) {
        this.backButtonListener = backButtonListener;
        this.activity = activity;
    }

    @Override
    public void run() {

        // Both checks are needed because 300 ms pass between posting and running; the fragment may
        // have been detached or the activity closed in the meantime.
        if (backButtonListener.fragment.getActivity() == null || backButtonListener.fragment.getActivity().isFinishing()) {
            return;
        }
        this.activity.finish();
    }
}
