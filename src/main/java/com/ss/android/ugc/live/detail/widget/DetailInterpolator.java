package com.ss.android.ugc.live.detail.widget;

import android.view.animation.Interpolator;

/**
 * Eases out with a slight overshoot, for views that pop into the detail page.
 */
public class DetailInterpolator implements Interpolator {
    private static final float TENSION = 1.5f;

    @Override
    public float getInterpolation(float t) {
        float x = t - 1.0f;
        return x * x * ((TENSION + 1) * x + TENSION) + 1.0f;
    }
}
