package com.ss.android.ugc.live.detail.polaris;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * The easing curves of the red packet widgets: a part that shows eases out as it arrives, a part
 * that goes away speeds up as it leaves.
 */
public final class RedpacketAnimHelper {
    private RedpacketAnimHelper() {
    }

    /** The curve of a part coming in (in = true) or going out (in = false). */
    public static Interpolator getRedpacketInterpolator(boolean in) {
        return in ? getInInterpolator() : new AccelerateInterpolator();
    }

    /** The curve of a part coming in: fast at first, settling at its place. */
    public static Interpolator getInInterpolator() {
        return new DecelerateInterpolator();
    }
}
