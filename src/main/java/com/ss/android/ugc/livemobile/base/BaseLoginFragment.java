package com.ss.android.ugc.livemobile.base;

import com.ss.android.ugc.core.dialog.BaseDialogFragment;

/**
 * The full-screen login dialog's base: a dialog fragment that knows whether its views are still
 * there to be touched.
 */
public abstract class BaseLoginFragment extends BaseDialogFragment {
    public boolean isViewValid() {
        return isAdded() && !isDetached() && !isRemoving() && getView() != null && getActivity() != null && !getActivity().isFinishing();
    }
}
