/*
 * Builds the privacy prompt as an AlertDialog and passes each button press to the single listener
 * set by setDialogCloseListener. Agree stores consent through the policy manager from the
 * combination graph and then reports closed as false; disagree only reports closed as true. With
 * no listener set, a press just dismisses the dialog.
 */
package com.ss.android.ugc.live.manager.privacy;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.livelite.R;

/**
 * The privacy policy prompt. Agreeing records the consent and reports the dialog as not closed;
 * declining reports it as closed, so that the host can ask once more.
 */
public class PrivacyDialog extends DialogFragment {
    public interface CloseClickListener {
        void handleDialogClose(boolean isClosed, DialogInterface dialog);
    }

    /**
     * Not kept in the arguments, so a fragment that the system recreates starts with null here.
     */
    private CloseClickListener closeListener;

    public void setDialogCloseListener(CloseClickListener listener) {
        this.closeListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.privacy_dialog_title)
                .setMessage(R.string.privacy_dialog_message)
                .setNegativeButton(R.string.privacy_dialog_disagree, (dialog, which) -> notifyClose(true, dialog))
                .setPositiveButton(R.string.privacy_dialog_agree, (dialog, which) -> {
                    // Runs before the listener is notified, so the listener already sees the
                    // policy allowed.
                    Graph.combinationGraph().provideIPrivacyPolicyManager().allowPrivacy();
                    notifyClose(false, dialog);
                })
                .create();
    }

    private void notifyClose(boolean closed, DialogInterface dialog) {
        if (closeListener != null) {
            closeListener.handleDialogClose(closed, dialog);
        }
    }
}
