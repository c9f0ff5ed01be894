package com.ss.android.ugc.live.ad.detail.ui.block;

import android.animation.ValueAnimator;

/** AdConvertCardBlock: each frame of the card fading out. */
final class bz implements ValueAnimator.AnimatorUpdateListener {
    private final AdConvertCardBlock block;

    bz(AdConvertCardBlock block) {
        this.block = block;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        block.onFadeOutUpdate(animation);
    }
}
