package com.ss.android.ugc.core.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialog fragments: a subclass says whether its window is full screen, and
 * gets the back key first through onBackPressed() before the dialog's own back handling.
 */
public class BaseDialogFragment extends android.support.v4.app.BaseDialogFragment {

    /**
     * True to draw the dialog over the status bar.
     */
    public boolean isFullScreen() {
        return false;
    }

    /**
     * Called on the back key; return true when the back press was handled and the dialog stays.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * True while the fragment's dialog is on screen.
     */
    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    /**
     * True while the fragment is attached, has its view and its activity is not finishing: late
     * callbacks check it before they touch views.
     */
    public boolean isViewValid() {
        return isAdded() && !isRemoving() && getView() != null && getActivity() != null
                && !getActivity().isFinishing();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A key listener set by a subclass still sees the back key first; only an unconsumed
        // back press reaches onBackPressed().
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (!BaseDialogFragment.this.onBackPressed()) {
                    super.onBackPressed();
                }
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null && isFullScreen()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
