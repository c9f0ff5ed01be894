// Stand-in for the maker's UI kit (com.bytedance.ies.uikit.base): the base of the app's
// fragments. It tracks whether the fragment is active (resumed) and its views valid, and tells
// registered lifecycle listeners about resume, pause, stop and destroy.
package com.bytedance.ies.uikit.base;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class AbsFragment extends Fragment {
    private boolean mIsActive;
    private boolean mIsDestroyed;
    private final List<LifecycleListener> mLifecycleListeners = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        mIsActive = true;
        for (LifecycleListener listener : new ArrayList<>(mLifecycleListeners)) {
            listener.onResume();
        }
    }

    @Override
    public void onPause() {
        mIsActive = false;
        super.onPause();
        for (LifecycleListener listener : new ArrayList<>(mLifecycleListeners)) {
            listener.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (LifecycleListener listener : new ArrayList<>(mLifecycleListeners)) {
            listener.onStop();
        }
    }

    @Override
    public void onDestroy() {
        mIsDestroyed = true;
        mIsActive = false;
        super.onDestroy();
        for (LifecycleListener listener : new ArrayList<>(mLifecycleListeners)) {
            listener.onDestroy();
        }
        mLifecycleListeners.clear();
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
