package com.android.ttcjpaysdk.callback;

/**
 * What a page of the withdraw / bind-card flow asks of its activity.
 */
public interface ActivityCallback {
    void doOnBackPressed();

    /** Called when the activity closes itself, to play its closing transition. */
    void onFinish();
}
