package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.view.View;

/**
 * The push bar's close button.
 */
final class CloseClickListener implements View.OnClickListener {
    private final NoticePushPerOpenView view;
    private final Context context;

    CloseClickListener(NoticePushPerOpenView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        view.onCloseClick(context, v);
    }
}
