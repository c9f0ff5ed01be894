// Stand-in for the maker's UI kit (com.bytedance.ies.uikit.toast): a toast made from a layout of
// the caller's; its text goes into the layout's first TextView, and it can play a show animation
// on its content.
package com.bytedance.ies.uikit.toast;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public class CenteredToast {
    private final Context context;
    private final View contentView;
    private int gravity = -1;
    private AnimatorSet showAnimator;

    public CenteredToast(Context context, int layoutRes) {
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(layoutRes, null);
    }

    public View getContentView() {
        return contentView;
    }

    public CenteredToast setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public CenteredToast setShowAndHideAnimatorSet(AnimatorSet show, AnimatorSet hide) {
        this.showAnimator = show;
        return this;
    }

    public void showToast(String text) {
        TextView textView = findText(contentView);
        if (textView != null) {
            textView.setText(text);
        }
        Toast toast = new Toast(context);
        toast.setView(contentView);
        toast.setDuration(Toast.LENGTH_SHORT);
        if (gravity != -1) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
        if (showAnimator != null) {
            showAnimator.start();
        }
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
