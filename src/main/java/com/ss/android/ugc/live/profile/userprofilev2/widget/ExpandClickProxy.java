package com.ss.android.ugc.live.profile.userprofilev2.widget;

import android.view.View;

/** The "more" link's click: expands the text, see {@link ExpandOrCloseTextView.ExpandClickListener#expand}. */
final class ExpandClickProxy {
    private ExpandClickProxy() {
    }

    static void onClick(ExpandOrCloseTextView.ExpandClickListener listener, View view) {
        listener.expand(view);
    }
}
