// Stand-in for the maker's UI kit (com.bytedance.ies.uikit.base): the base of the app's
// fragments. It tracks whether the fragment is active (resumed) and its views valid.
package com.bytedance.ies.uikit.base;

import android.support.v4.app.Fragment;

public class AbsFragment extends Fragment {
    private boolean mIsActive;
    private boolean mIsDestroyed;

    @Override
    public void onResume() {
        super.onResume();
        mIsActive = true;
    }

    @Override
    public void onPause() {
        mIsActive = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mIsDestroyed = true;
        mIsActive = false;
        super.onDestroy();
    }

    public boolean isActive() {
        return mIsActive;
    }

    /** Attached, with a view, and neither removed nor destroyed. */
    public boolean isViewValid() {
        return !mIsDestroyed && isAdded() && !isRemoving() && getView() != null && getActivity() != null
                && !getActivity().isFinishing();
    }

    /** For pages shown and hidden by hand rather than by a pager: passes the state to setUserVisibleHint. */
    public void setUserVisibleHintCompat(boolean isVisibleToUser) {
        setUserVisibleHint(isVisibleToUser);
    }
}
