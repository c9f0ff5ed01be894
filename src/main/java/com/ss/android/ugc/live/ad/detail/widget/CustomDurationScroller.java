package com.ss.android.ugc.live.ad.detail.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A ViewPager scroller whose scrolls take a set duration; a duration below 0 keeps the duration
 * the pager asks for.
 */
public class CustomDurationScroller extends Scroller {
    private int customDuration = -1;

    public CustomDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setCustomDuration(int customDuration) {
        this.customDuration = customDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        startScroll(startX, startY, dx, dy, customDuration >= 0 ? customDuration : 250);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, customDuration >= 0 ? customDuration : duration);
    }
}
