package com.ss.android.ugc.live.minor.dialog;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.ss.android.ugc.live.minor.MinorControlActivity;
import com.ss.android.ugc.livelite.R;

/**
 * The notice shown when a function that minor mode switches off is used: at most one at a time,
 * with a way to the minor mode screen. close() dismisses it, e.g. once minor mode is closed.
 */
public final class MinorDialogHelper {
    private static AlertDialog dialog;

    private MinorDialogHelper() {
    }

    public static void show(final AppCompatActivity activity) {
        if (activity == null || activity.isFinishing() || (dialog != null && dialog.isShowing())) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.minor_function_disabled)
                .setNegativeButton(R.string.minor_ok, null)
                .setPositiveButton(R.string.minor_go_setting, (d, which) -> MinorControlActivity.start(activity))
                .create();
        dialog.setOnDismissListener((DialogInterface d) -> dialog = null);
        dialog.show();
    }

    public static void close() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
