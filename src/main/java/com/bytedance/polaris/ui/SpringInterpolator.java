/*
 * Maps animation progress to a spring-like curve that rises from 0, overshoots 1 and settles back
 * toward it, for use as an Android TimeInterpolator.
 */
package com.bytedance.polaris.ui;

import android.animation.TimeInterpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SpringInterpolator implements TimeInterpolator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Length of one oscillation measured in units of t; the no-argument constructor uses 1.
     */
    private float period;

    public SpringInterpolator() {
        this.period = 1.0f;
    }

    public SpringInterpolator(float period) {
        this.period = period;
    }

    /**
     * Worked with period 1: t=0 gives sin(-π/2)+1 = 0, t=0.5 gives 1 + 1/32 ≈ 1.031, and t=1 gives
     * 1 - 1/1024 ≈ 0.999, so the curve starts at 0, overshoots, then ends just under 1.
     */
    @Override
    public float getInterpolation(float t) {
        if (PatchProxy.isSupport(new Object[]{new Float(t)}, this, changeQuickRedirect, false, 740, new Class[]{Float.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(t)}, this, changeQuickRedirect, false, 740, new Class[]{Float.TYPE}, Float.TYPE)).floatValue();
        }
        // Damped sine: amplitude decays as 2^(-10t), oscillating with the configured period
        return (float) (Math.pow(2.0d, -10.0f * t) * Math.sin((((double) (t - (this.period / 4.0f))) * 6.283185307179586d) / ((double) this.period)) + 1.0d);
    }
}
