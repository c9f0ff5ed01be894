/*
 * The same as FadeInUpdateListener, but for the fade-out animator: the ValueAnimator of each frame
 * goes to AdConvertCardBlock.onFadeOutUpdate.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.animation.ValueAnimator;

/** AdConvertCardBlock: each frame of the card fading out. */
final class FadeOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final AdConvertCardBlock block;

    FadeOutUpdateListener(AdConvertCardBlock block) {
        this.block = block;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        block.onFadeOutUpdate(animation);
    }
}
