package com.ss.android.ugc.live.ad.detail.ui.block;

import android.animation.ValueAnimator;

/** AdConvertCardBlock: each frame of the card fading in. */
final class by implements ValueAnimator.AnimatorUpdateListener {
    private final AdConvertCardBlock block;

    by(AdConvertCardBlock block) {
        this.block = block;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        block.onFadeInUpdate(animation);
    }
}
