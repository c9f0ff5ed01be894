package com.ss.android.ugc.core.dialog;

import android.content.DialogInterface;

/**
 * Told when an SSDialogFragment's dialog goes away.
 */
public interface OnDismissListener {
    void onDismiss(DialogInterface dialog);
}
