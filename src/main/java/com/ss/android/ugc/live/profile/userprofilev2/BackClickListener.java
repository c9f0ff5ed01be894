/*
 * Passes a tap on the title bar's back button, with the tapped view, to the activity's
 * onBackClick.
 */
package com.ss.android.ugc.live.profile.userprofilev2;

import android.view.View;

/** The title bar's back button, see {@link LiveRecordActivity#onBackClick}. */
final class BackClickListener implements View.OnClickListener {
    private final LiveRecordActivity activity;

    BackClickListener(LiveRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick(view);
    }
}
