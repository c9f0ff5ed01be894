package com.ss.android.ugc.live.profile.block;

import android.content.DialogInterface;

/** The "got it" button of the follow request notice: only closes the dialog. */
final class FollowDialogClickListener {
    static final DialogInterface.OnClickListener listener = (dialog, which) -> dialog.dismiss();

    private FollowDialogClickListener() {
    }
}
