/*
 * Puts a confirm dialog in front of an unfollow. doInterrupt returns null for any other action, or
 * when there is no live activity to show the dialog on. Otherwise it returns an action that shows
 * the dialog and settles the pending unfollow from its buttons.
 */
package com.ss.android.ugc.live.follow.factory;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;

import com.ss.android.ugc.core.depend.follow.refactor.FollowAction;
import com.ss.android.ugc.core.depend.follow.refactor.IFollowInterrupter;
import com.ss.android.ugc.core.depend.follow.refactor.InterruptAction;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.livelite.R;

/**
 * Asks before an unfollow; the unfollow goes on only when confirmed.
 */
class UnfollowConfirmInterrupter implements IFollowInterrupter {
    static final int ID = 2;

    private final FragmentActivity activity;
    private final IUser user;

    UnfollowConfirmInterrupter(FragmentActivity activity, IUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public InterruptAction doInterrupt(FollowAction pageAction, PageParams params) {
        // Follows pass straight through, and no dialog is built on a null or finishing activity.
        if (pageAction != FollowAction.UNFOLLOW || activity == null || activity.isFinishing()) {
            return null;
        }
        return self -> {
            // A null user shows an empty name in the message. The negative button, a back press
            // and an outside tap all cancel, so only the positive button lets the unfollow go on.
            new AlertDialog.Builder(activity)
                    .setMessage(activity.getString(R.string.follow_unfollow_confirm, user == null ? "" : user.getNickName()))
                    .setPositiveButton(R.string.follow_unfollow_ok, (dialog, which) -> self.resume())
                    .setNegativeButton(R.string.follow_unfollow_cancel, (dialog, which) -> self.cancel())
                    .setOnCancelListener(dialog -> self.cancel())
                    .show();
            return true;
        };
    }

    @Override
    public int id() {
        return ID;
    }
}
