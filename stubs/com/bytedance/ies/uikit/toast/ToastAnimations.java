// Stand-in for the maker's UI kit (com.bytedance.ies.uikit.toast): the fade in and fade out of a
// centered toast.
package com.bytedance.ies.uikit.toast;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ToastAnimations {
    private static final long DURATION = 200L;

    private ToastAnimations() {
    }

    public static AnimatorSet showAlpha(View view) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f));
        set.setDuration(DURATION);
        return set;
    }

    public static AnimatorSet hideAlpha(View view) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f));
        set.setDuration(DURATION);
        return set;
    }
}
