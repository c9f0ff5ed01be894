/*
 * Hands callers a new dialog builder for the given context; the class holds no state and cannot be
 * instantiated.
 */
package com.ss.android.ugc.live.dialog;

import android.content.Context;

import com.bytedance.ies.uikit.dialog.AlertDialog;

/**
 * Alert dialogs in the app's dialog theme.
 */
public final class AlertDialogHelper {
    private AlertDialogHelper() {
    }

    public static AlertDialog.Builder getThemedAlertDlgBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }
}
