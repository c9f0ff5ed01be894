package com.ss.android.ugc.live.profile.userprofilev2.widget;

import android.view.View;

/** The "less" link's click: collapses the text, see {@link ExpandOrCloseTextView.CloseClickListener#collapse}. */
final class CloseClickProxy {
    private CloseClickProxy() {
    }

    static void onClick(ExpandOrCloseTextView.CloseClickListener listener, View view) {
        listener.collapse(view);
    }
}
