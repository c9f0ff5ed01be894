// Stand-in for the maker's UI kit (com.bytedance.ies.uikit.base): the base of the app's
// activities. It tracks whether the activity is active (resumed) and its views still valid,
// names the quality-statistics scene it belongs to (none unless a subclass says),
// passes window focus changes to WindowFocusDispatcher, and tells registered lifecycle listeners
// about resume, pause, stop and destroy.
package com.bytedance.ies.uikit.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class AbsActivity extends AppCompatActivity implements UiContext, QualitySceneProvider {
    /** The exit animation ActivityAnimHelper plays in finish(). */
    protected int mActivityAnimType = ActivityAnimHelper.ANIM_TYPE_NONE;
    private boolean mIsActive;
    private boolean mIsDestroyed;
    private boolean mDisableOptimizeViewHierarchy;
    private final List<LifecycleListener> mLifecycleListeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsDestroyed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsActive = true;
        for (LifecycleListener listener : new ArrayList<>(mLifecycleListeners)) {
            listener.onResume();
        }
    }

    @Override
    protected void onPause() {
        mIsActive = false;
        super.onPause();
        for (LifecycleListener listener : new ArrayList<>(mLifecycleListeners)) {
            listener.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (LifecycleListener listener : new ArrayList<>(mLifecycleListeners)) {
            listener.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        mIsDestroyed = true;
        mIsActive = false;
        super.onDestroy();
        for (LifecycleListener listener : new ArrayList<>(mLifecycleListeners)) {
            listener.onDestroy();
        }
        mLifecycleListeners.clear();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        WindowFocusDispatcher.dispatch(this, hasFocus);
    }

    /** Resumed and not yet paused. */
    @Override
    public boolean isActive() {
        return mIsActive;
    }

    /** The views may still be touched: not finishing and not destroyed. */
    @Override
    public boolean isViewValid() {
        return !mIsDestroyed && !isFinishing();
    }

    /**
     * Asks the kit to keep the view hierarchy as the layout builds it (screens such as web views
     * call it before onCreate). This stand-in never flattens the hierarchy; it records the
     * request so that the screen can be asked.
     */
    public void requestDisableOptimizeViewHierarchy() {
        mDisableOptimizeViewHierarchy = true;
    }

    public boolean isDestroyed2() {
        return mIsDestroyed;
    }

    /** How this screen shows toasts; 0 is the plain system toast. */
    public int showToastType() {
        return 0;
    }

    /** The offset from the top for toasts shown below this screen's title bar. */
    public int titleToastMargin() {
        return 0;
    }

    /** The quality-statistics scene of this screen; null when it belongs to none. */
    @Override
    public Object getQualityScene() {
        return null;
    }

    public boolean useImmerseMode() {
        return false;
    }

    public int getWindowsFlags() {
        return getWindow() == null ? 0 : getWindow().getAttributes().flags;
    }
}
