package com.ss.android.ugc.live.main.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.ugc.core.di.activity.DiAppCompatActivity;

/**
 * The base of the app's main screen: an injected activity with a title bar that names its
 * quality-stat scene and makes the small indicators shown on its bottom tabs.
 */
public abstract class MainBaseActivity extends DiAppCompatActivity {
    // The title bar of the main layout, bound by MainActivity_ViewBinding.
    public TextView mTitle;
    public View mTitleLayout;
    public ImageView mIVShot;

    /** The scene the FPS / quality statistics of this screen are logged under; null for none. */
    public Object getQualityScene() {
        return null;
    }

    /** The page shown in the screen's content, to which key, touch and back events are handed. */
    public abstract Fragment getCurrentFragment();

    public boolean useImmerseMode() {
        return true;
    }

    /**
     * A square indicator (indicatorSize px, 0 for wrap) tagged with its tab's tag; callers shift
     * it through its margins.
     */
    public View makeIndicator(String tag, int position, int indicatorSize) {
        View indicator = new View(this);
        int size = indicatorSize > 0 ? indicatorSize : ViewGroup.LayoutParams.WRAP_CONTENT;
        indicator.setLayoutParams(new ViewGroup.MarginLayoutParams(size, size));
        indicator.setTag(tag);
        indicator.setVisibility(View.GONE);
        return indicator;
    }
}
