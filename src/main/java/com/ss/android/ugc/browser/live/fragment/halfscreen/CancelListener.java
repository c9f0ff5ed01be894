package com.ss.android.ugc.browser.live.fragment.halfscreen;

import android.content.DialogInterface;

/**
 * Told when the web dialog is cancelled (back key or a touch outside).
 */
public interface CancelListener {
    void onCancel(DialogInterface dialog);
}
