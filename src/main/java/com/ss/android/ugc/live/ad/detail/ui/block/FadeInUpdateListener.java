/*
 * Passes each frame of the fade-in animator to AdConvertCardBlock.onFadeInUpdate. The method
 * receives the animator itself, so it can read the current animated value.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.animation.ValueAnimator;

/** AdConvertCardBlock: each frame of the card fading in. */
final class FadeInUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final AdConvertCardBlock block;

    FadeInUpdateListener(AdConvertCardBlock block) {
        this.block = block;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        block.onFadeInUpdate(animation);
    }
}
