/*
 * Builds a one-button AlertDialog whose handler finishes the activity the fragment is attached to,
 * which removes this dialog along with it.
 */
package com.ss.android.ugc.live.minor.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.ss.android.ugc.livelite.R;

/** Tells the user minor mode is on; closing it ends the password screen behind it. */
public class MinorOpenSuccessDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.minor_open_success_title)
                .setMessage(R.string.minor_open_success_message)
                .setPositiveButton(R.string.minor_ok, (dialog, which) -> {
                    // getActivity() is null once the fragment is detached, so the press then does
                    // nothing beyond dismissing.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                })
                .create();
    }
}
