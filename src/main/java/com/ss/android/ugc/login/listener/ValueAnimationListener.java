package com.ss.android.ugc.login.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Follows a 0 to 1 animation: each value, and its start and end.
 */
public interface ValueAnimationListener extends Animator.AnimatorListener {
    void onValueUpdate(float value);

    /**
     * Empty steps, for a listener that needs only a few of them.
     */
    abstract class ValueAnimationAdapter extends AnimatorListenerAdapter implements ValueAnimationListener {
        @Override
        public void onValueUpdate(float value) {
        }
    }
}
