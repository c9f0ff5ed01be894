package com.ss.android.ugc.live.livestream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.livelite.R;

/**
 * Live streams play in the full app: this asks the user to go there and, if they agree, opens it.
 */
public final class LiveStreamJumper {
    /**
     * The full app, which the lite app hands live streams to.
     */
    static final String HOST_PACKAGE = "com.ss.android.ugc.live";

    private LiveStreamJumper() {
    }

    /**
     * @param buttonText the text of the button that goes to the full app
     * @param from       where the dialog was asked for, for the log
     * @param cancelable whether the dialog can be dismissed
     */
    public static void showJumpToLiveStreamDialog(Context context, String buttonText, String from, boolean cancelable) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO_VIEW, from).submit("live_jump_dialog_show");
        new AlertDialog.Builder(context)
                .setMessage(R.string.live_stream_in_host)
                .setPositiveButton(buttonText, (dialog, which) -> openHost(context, from))
                .setNegativeButton(R.string.bm, null)
                .setCancelable(cancelable)
                .show();
    }

    /**
     * Opens the full app; returns false when it is not installed.
     */
    static boolean openHost(Context context, String from) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(HOST_PACKAGE);
        if (intent == null) {
            return false;
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_VIEW, from).submit("live_jump_dialog_confirm");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
