package com.ss.android.ugc.live.manager.privacy;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.livelite.R;

/**
 * Asked once the privacy prompt was declined: the app cannot be used without the consent. Agreeing
 * records it; leaving closes the screen and the app's task.
 */
public class RetainDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.privacy_retain_message)
                .setNegativeButton(R.string.privacy_retain_exit, (dialog, which) -> {
                    if (getActivity() != null) {
                        getActivity().finishAffinity();
                    }
                })
                .setPositiveButton(R.string.privacy_dialog_agree, (dialog, which) -> {
                    Graph.combinationGraph().provideIPrivacyPolicyManager().allowPrivacy();
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                })
                .create();
    }
}
