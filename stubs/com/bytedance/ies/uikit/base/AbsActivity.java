// Stand-in for the maker's UI kit (com.bytedance.ies.uikit.base): the base of the app's
// activities. It tracks whether the activity is active (resumed) and its views still valid,
// names the quality-statistics scene it belongs to (none unless a subclass says), and
// passes window focus changes to WindowFocusDispatcher.
package com.bytedance.ies.uikit.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class AbsActivity extends AppCompatActivity implements UiContext, QualitySceneProvider {
    /** The exit animation ActivityAnimHelper plays in finish(). */
    protected int mActivityAnimType = ActivityAnimHelper.ANIM_TYPE_NONE;
    private boolean mIsActive;
    private boolean mIsDestroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsDestroyed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsActive = true;
    }

    @Override
    protected void onPause() {
        mIsActive = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mIsDestroyed = true;
        mIsActive = false;
        super.onDestroy();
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
     * call it before onCreate). This stand-in never flattens the hierarchy.
     */
    public void requestDisableOptimizeViewHierarchy() {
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
