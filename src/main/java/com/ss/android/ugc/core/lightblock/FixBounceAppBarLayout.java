/*
 * An AppBarLayout whose default CoordinatorLayout behavior is FixBounceV26Behavior. On its first
 * nested pre-scroll the behavior creates its own OverScroller and writes it by reflection into the
 * "mScroller" field declared two classes above it, which makes the header's fling scroller one it
 * can reach. During non-touch scrolls it aborts that scroller and, when the header is fully
 * expanded, stops a downward child fling. After that it hands every scroll to the base behavior.
 */
package com.ss.android.ugc.core.lightblock;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

@CoordinatorLayout.DefaultBehavior(FixBounceAppBarLayout.FixBounceV26Behavior.class)
public class FixBounceAppBarLayout extends AppBarLayout {
    public FixBounceAppBarLayout(Context context) {
        super(context);
    }

    public FixBounceAppBarLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public static class FixBounceV26Behavior extends Behavior {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Null until the first onNestedPreScroll and created at most once. If the reflective write
         * fails, this scroller is still kept, but it is not the one the base behavior flings with.
         */
        private OverScroller mScroller1;

        private void bindScrollerValue(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 2675, new Class[]{Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 2675, new Class[]{Context.class}, Void.TYPE);
            } else if (this.mScroller1 == null) {
                this.mScroller1 = new OverScroller(context);
                // swap the base behavior's private scroller for one this class can abort
                try {
                    // The lookup counts two levels up from the runtime class, so it finds the base
                    // field only when the instance is exactly this behavior class. Any failure is
                    // swallowed.
                    Field declaredField = getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
                    declaredField.setAccessible(true);
                    declaredField.set(this, this.mScroller1);
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View view, int dx, int dy, int[] consumed, int type) {
            if (PatchProxy.isSupport(new Object[]{coordinatorLayout, appBarLayout, view, new Integer(dx), new Integer(dy), consumed, new Integer(type)}, this, changeQuickRedirect, false, 2676, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{coordinatorLayout, appBarLayout, view, new Integer(dx), new Integer(dy), consumed, new Integer(type)}, this, changeQuickRedirect, false, 2676, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Void.TYPE);
                return;
            }
            // Called on every pre-scroll, but only the first call creates and injects the
            // scroller, so mScroller1 is never null below.
            bindScrollerValue(coordinatorLayout.getContext());
            // Type 1 is the non-touch (fling) scroll type. Any running header fling is aborted. If
            // the header is fully expanded, at offset 0, a downward child fling is stopped as well
            // so it does not push the header further.
            if (type == 1) {
                if (this.mScroller1.computeScrollOffset()) {
                    this.mScroller1.abortAnimation();
                }
                if (getTopAndBottomOffset() == 0 && dy < 0) {
                    ViewCompat.stopNestedScroll(view, type);
                }
            }
            // The base behavior always runs after the checks, including when the child fling was
            // just stopped.
            super.onNestedPreScroll(coordinatorLayout, appBarLayout, view, dx, dy, consumed, type);
        }
    }
}
