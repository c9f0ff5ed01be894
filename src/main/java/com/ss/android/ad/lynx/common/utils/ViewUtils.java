/*
 * View tree helpers: one finds the nearest enclosing LynxRootView, the other moves a view into a
 * new parent.
 */
package com.ss.android.ad.lynx.common.utils;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ss.android.ad.lynx.view.LynxRootView;

public class ViewUtils {

    /**
     * Returns the view itself if it is a LynxRootView, otherwise walks up through parents; it
     * returns null once a parent is not a View, as at the root of the hierarchy.
     */
    @Nullable
    public static View findLynxRootView(@Nullable View target) {
        if (target == null) {
            return null;
        }

        if (target instanceof LynxRootView) {
            return target;
        }

        ViewParent parent = target.getParent();
        if (parent instanceof LynxRootView) {
            return (View) parent;
        } else if (parent instanceof View) {
            return findLynxRootView((View) parent);
        }
        return null;
    }


    public static void addView2Parent(View child, View parent) {
        addView2Parent(child, parent, null);
    }

    public static void addView2Parent(@Nullable View child, @Nullable View parent, @Nullable ViewGroup.LayoutParams layoutParams) {
        if (child == null ||
        !(parent instanceof ViewGroup)) {
            return;
        }

        // A view can have only one parent, so it is detached from its old parent first; if it is
        // already in the target parent nothing changes.
        ViewParent oriChildParent = child.getParent();
        if (oriChildParent == parent) {
            // ignore
            return;
        }else if (oriChildParent != null) {
            ((ViewGroup)oriChildParent).removeView(child);
        }

        // Without explicit layout params, ViewGroup.addView(View) supplies default ones.
        if (layoutParams != null) {
            ((ViewGroup)parent).addView(child, layoutParams);
        } else {
            ((ViewGroup) parent).addView(child);
        }
    }
}
