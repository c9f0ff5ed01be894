// Stand-in for the maker's UI kit (com.bytedance.ies.uikit.systembar): on API 19-20, where a
// window cannot colour its status bar, draws the colour with a view of status-bar height laid
// over the top of the window's decor view.
package com.bytedance.ies.uikit.systembar;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.common.utility.UIUtils2;

public class SystemBarTintManager {
    private final View tintView;

    /** contentView and closeId are the screen's root view and the flags it was made with. */
    public SystemBarTintManager(Activity activity, View contentView, int closeId) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        tintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils2.getStatusBarHeight(activity));
        params.gravity = Gravity.TOP;
        tintView.setLayoutParams(params);
        tintView.setVisibility(View.GONE);
        decor.addView(tintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintColor(int color) {
        tintView.setBackgroundColor(color);
    }
}
