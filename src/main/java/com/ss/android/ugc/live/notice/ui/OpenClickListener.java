package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.view.View;

/**
 * The push bar's open button.
 */
final class OpenClickListener implements View.OnClickListener {
    private final NoticePushPerOpenView view;
    private final Context context;

    OpenClickListener(NoticePushPerOpenView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        view.onOpenClick(context, v);
    }
}
