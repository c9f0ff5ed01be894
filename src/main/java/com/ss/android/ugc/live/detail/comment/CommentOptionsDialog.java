/*
 * Builds a list dialog from labels and actions collected side by side, so the index of the tapped
 * row selects the matching listener call. The cancel button and cancelling the dialog by other
 * means both end in onCancel.
 */
package com.ss.android.ugc.live.detail.comment;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.livelite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices on a long-pressed comment: reply (not while it is being reviewed), copy, delete
 * (own comments, or any comment on the viewer's video), report (others' comments), or cancel.
 */
public class CommentOptionsDialog {

    public interface CommentOptionsListener {
        void onReply();

        void onCopyComment();

        void onDelete();

        void onReport();

        void onCancel();
    }

    private final AlertDialog dialog;

    public CommentOptionsDialog(Activity activity, ItemComment comment, boolean isSelf, boolean isMediaOwner,
                                CommentOptionsListener listener, IUserCenter userCenter, boolean reviewing) {
        // Labels and actions must be appended in the same order; adding to one list without the
        // other shifts every later row onto the wrong action.
        final List<Runnable> actions = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        if (!reviewing) {
            labels.add(activity.getString(R.string.comment_option_reply));
            actions.add(listener::onReply);
        }
        labels.add(activity.getString(R.string.comment_option_copy));
        actions.add(listener::onCopyComment);
        // Example: a user's own comment while not reviewing gives reply, copy, delete; someone
        // else's comment on the viewer's video gives reply, copy, delete, report.
        if (isSelf || isMediaOwner) {
            labels.add(activity.getString(R.string.comment_option_delete));
            actions.add(listener::onDelete);
        }
        if (!isSelf) {
            labels.add(activity.getString(R.string.comment_option_report));
            actions.add(listener::onReport);
        }
        dialog = new AlertDialog.Builder(activity)
                .setItems(labels.toArray(new String[0]), (d, which) -> actions.get(which).run())
                .setNegativeButton(R.string.comment_option_cancel, (d, which) -> listener.onCancel())
                .setOnCancelListener(d -> listener.onCancel())
                .create();
    }

    public void show() {
        dialog.show();
    }
}
