/*
 * Extends the RTL-aware view pager so that touches reach its children, and the pager starts a
 * swipe only when scrollEnabled is true. dispatchTouchEvent claims every event, and
 * canScrollHorizontally always reports that scrolling is possible.
 */
package com.ss.android.ugc.live.movie.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bytedance.ies.uikit.rtl.RtlViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NoScrollViewPager extends RtlViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to false, so unless it is set the pager never intercepts and its children handle
     * the gesture.
     */
    private boolean scrollEnabled;

    @Override
    public boolean canScrollHorizontally(int direction) {
        return true;
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 11107, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 11107, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // The super result is ignored, and returning true keeps the rest of the gesture coming
        // here even if nothing below consumed the down event.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 11108, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 11108, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        } else if (!this.scrollEnabled) {
            // Lets ancestors intercept again, so an outer scroller can still take the gesture.
            getParent().requestDisallowInterceptTouchEvent(false);
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }
}
