package com.ss.android.ugc.live;

import android.graphics.Interpolator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowNativeInterpolator;

/**
 * The host's mend of the scroll bars' fade (a view's ScrollabilityCache, the one user of Interpolator). Under
 * Robolectric's legacy graphics, which the tests run on, Interpolator's native half does nothing and answers NORMAL
 * at every time: a bar's fade never ended and a screen that shows a scroll bar drew frames without end. This answers
 * FREEZE_END once the time of the last key frame (the fade's end) has passed; the values stay unset, as legacy
 * graphics draws no pixels. Native graphics (the start's screenshot) keeps Robolectric's own, which works.
 */
@Implements(value = Interpolator.class, shadowPicker = ShadowInterpolator.Picker.class)
public class ShadowInterpolator {
    @RealObject
    private Interpolator interpolator;
    private int end;

    @Implementation
    protected void setKeyFrame(int index, int msec, float[] values, float[] blend) {
        if (index == interpolator.getKeyFrameCount() - 1) {
            end = msec;
        }
    }

    @Implementation
    protected Interpolator.Result timeToValues(int msec, float[] values) {
        return msec >= end ? Interpolator.Result.FREEZE_END : Interpolator.Result.NORMAL;
    }

    public static class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(ShadowInterpolator.class, ShadowNativeInterpolator.class);
        }
    }
}
