package com.ss.android.ugc.live.main.feedback;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.android.ugc.core.setting.SettingKey;

/**
 * The floating feedback entry (FeedBackView) over the main screen, shown while the server switch
 * is on; it is added once per root view and removed when the switch goes off.
 */
public class FeedbackManager {
    public static final SettingKey<Boolean> SHOW_FEEDBACK_ENTRY = new SettingKey<>("hotsoon_show_float_feedback", false, "float feedback entry");

    public void bindView(View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return;
        }
        ViewGroup root = (ViewGroup) rootView;
        View existing = findFeedBackView(root);
        Boolean show = SHOW_FEEDBACK_ENTRY.getValue();
        if (show != null && show) {
            if (existing == null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                root.addView(new FeedBackView(root.getContext()), params);
            }
        } else if (existing != null) {
            root.removeView(existing);
        }
    }

    private static View findFeedBackView(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof FeedBackView) {
                return root.getChildAt(i);
            }
        }
        return null;
    }
}
