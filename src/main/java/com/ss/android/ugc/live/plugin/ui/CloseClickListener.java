/*
 * Forwards each click, with the clicked view, to the activity's onCloseClick.
 */
package com.ss.android.ugc.live.plugin.ui;

import android.view.View;

/**
 * The plugin list's close button.
 */
final class CloseClickListener implements View.OnClickListener {
    private final PluginListActivity activity;

    CloseClickListener(PluginListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onCloseClick(view);
    }
}
