package com.ss.android.ugc.live.search;

import android.view.View;

/**
 * A tap on the error view loads the search page again.
 */
final class RetryClickListener implements View.OnClickListener {
    private final SearchActivityV2 activity;

    RetryClickListener(SearchActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRetryClick(view);
    }
}
