package com.ss.android.ugc.live.detail.polaris;


/**
 * Brings the countdown back in once the ad animation shrinks away.
 */
final class AdHideRunnable implements Runnable {
    private final NewTaskRedpacketView view;

    AdHideRunnable(NewTaskRedpacketView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.animateCountDownIn();
    }
}
