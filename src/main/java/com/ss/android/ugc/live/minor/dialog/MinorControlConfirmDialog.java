/*
 * Shows an explanation dialog. Its confirm button logs the youngster_open_confirm event and then
 * opens the password screen through MinorControlPasswordActivity.openMinor. The cancel button has
 * no listener and only dismisses.
 */
package com.ss.android.ugc.live.minor.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.minor.MinorControlPasswordActivity;
import com.ss.android.ugc.livelite.R;

/** Explains minor mode before it is turned on; confirming goes on to set the password. */
public class MinorControlConfirmDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.minor_confirm_title)
                .setMessage(R.string.minor_confirm_message)
                .setNegativeButton(R.string.minor_cancel, null)
                .setPositiveButton(R.string.minor_confirm_open, (dialog, which) -> {
                    // The event is submitted before navigation, so it is logged even if opening
                    // the next screen throws.
                    V3Utils.newEvent().putActionType("confirm").submit("youngster_open_confirm");
                    MinorControlPasswordActivity.openMinor(getActivity());
                })
                .create();
    }
}
