/*
 * Adds a scrolling switch on top of RtlViewPager. After setScrollable(false), both interception
 * and touch handling return false without calling the superclass, so the pager neither starts a
 * swipe nor consumes touches. While scrollable, results come from RtlViewPager, including its
 * handling of the disabled state and of exceptions.
 */
package com.ss.android.ugc.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScrollableViewPager extends RtlViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts as true, so a new pager behaves like its superclass until switched off.
     */
    private boolean scrollable = true;

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public ScrollableViewPager(Context context) {
        super(context);
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 14494, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 14494, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
		} else if (!this.scrollable || !super.onInterceptTouchEvent(event)) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 14495, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 14495, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
		} else if (!this.scrollable || !super.onTouchEvent(event)) {
			return false;
		} else {
			return true;
		}
	}
}
