package com.ss.android.ugc.core.dialog;

import android.content.DialogInterface;

/**
 * A dialog fragment whose dismissal can be watched from outside (the startup dialogs, the share
 * dialogs).
 */
public class SSDialogFragment extends BaseDialogFragment {
    private OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.onDismissListener != null) {
            this.onDismissListener.onDismiss(dialog);
        }
    }
}
