/*
 * Wraps a pager's touch handling so that a disabled view stops intercepting and consumes its own
 * touches, and any exception thrown by the superclass's touch code becomes a false return instead
 * of propagating. Each override first asks PatchProxy, using the class's changeQuickRedirect,
 * whether a replacement is registered; if so it returns what accessDispatch returns and skips the
 * body. When disabled, dispatchTouchEvent lets the parent intercept again, while
 * requestDisallowInterceptTouchEvent(false) still tells the parent not to.
 */
package com.ss.android.ugc.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RtlViewPager extends OpenMindedRtlViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 14491, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 14491, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
		} else if (isEnabled()) {
			// A superclass exception is reported as not intercepting, so the children keep
			// receiving the gesture.
			try {
				return super.onInterceptTouchEvent(event);
			} catch (Exception e) {
				return false;
			}
		} else {
			// A disabled pager never intercepts, leaving every event to its children.
			return false;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 14490, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 14490, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
		}
		// Clears any earlier disallow on the parent so ancestors of a disabled pager may take the
		// swipe.
		if (!isEnabled()) {
			getParent().requestDisallowInterceptTouchEvent(false);
		}
		try {
			return super.dispatchTouchEvent(event);
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 14492, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 14492, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
		} else if (!isEnabled()) {
			// Returning true while disabled consumes the event, so it is not passed on to the
			// parent's onTouchEvent.
			return true;
		} else {
			try {
				return super.onTouchEvent(event);
			} catch (Exception e) {
				return false;
			}
		}
	}

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
		if (PatchProxy.isSupport(new Object[]{Byte.valueOf(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14493, new Class[]{Boolean.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{Byte.valueOf(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14493, new Class[]{Boolean.TYPE}, Void.TYPE);
			return;
		}
		// A request to block interception is forwarded unchanged.
		if (b) {
			super.requestDisallowInterceptTouchEvent(b);
		} else {
			// Even when released, the parent is still kept from intercepting
			super.requestDisallowInterceptTouchEvent(false);
			getParent().requestDisallowInterceptTouchEvent(true);
		}
    }
}
