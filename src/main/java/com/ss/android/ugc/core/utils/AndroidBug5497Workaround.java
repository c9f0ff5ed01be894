/*
 * Keeps a content view's height equal to the bottom of the visible window frame, so the view
 * shrinks when that frame does, for example when the soft keyboard covers part of the window.
 * assist registers a global-layout listener on the view's ViewTreeObserver. On each layout pass,
 * onGlobalLayout measures the height with computeUsableHeight, and only when it changed does it
 * write the new height into the view's layout params and request another layout.
 */
package com.ss.android.ugc.core.utils;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class AndroidBug5497Workaround implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held weakly so the listener does not keep the view alive; once the reference is cleared, the
     * next layout pass unregisters the listener.
     */
    private WeakReference<View> content;
    private ViewGroup.LayoutParams layoutParams;
    private ViewTreeObserver treeObserver;
    /**
     * Starts at 0, so the first layout pass always applies the measured height.
     */
    private int usableHeightPrevious;

    public static void assist(View contentView) {
        if (PatchProxy.isSupport(new Object[]{contentView}, null, changeQuickRedirect, true, 3850, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{contentView}, null, changeQuickRedirect, true, 3850, new Class[]{View.class}, Void.TYPE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The instance is not stored anywhere; the observer's listener list keeps it
            // reachable. Below KitKat nothing is installed.
            new AndroidBug5497Workaround(contentView);
        }
    }

    private AndroidBug5497Workaround(View contentView) {
        // With a null view no field is set and no listener is registered.
        if (contentView != null) {
            this.content = new WeakReference<>(contentView);
            this.treeObserver = contentView.getViewTreeObserver();
            this.treeObserver.addOnGlobalLayoutListener(this);
            this.layoutParams = contentView.getLayoutParams();
        }
    }

    public void onGlobalLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3852, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3852, new Class[0], Void.TYPE);
            return;
        }
        final View view = this.content.get();
        if (view == null) {
            if (this.treeObserver.isAlive()) {
                this.treeObserver.removeGlobalOnLayoutListener(this);
            }
            return;
        }
        int usableHeightNow = computeUsableHeight(view);
        if (usableHeightNow != this.usableHeightPrevious) {
            // layoutParams is the object taken from the view at construction, so this edits its
            // height in place before handing it back.
            this.layoutParams.height = usableHeightNow;
            view.setLayoutParams(this.layoutParams);
            // The posted requestLayout runs after the current layout pass instead of inside this
            // callback.
            view.post(new Runnable() {
                public void run() {
                    view.requestLayout();
                }
            });
            this.usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 3851, new Class[]{View.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 3851, new Class[]{View.class}, Integer.TYPE)).intValue();
        }
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        // Example: a visible frame with top 100 and bottom 1800, and a stable top inset of 60,
        // gives 1800 - (100 - 60) = 1760. Below API 23, or when the inset is larger than the frame
        // top, the bottom is returned as is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowInsets insets = view.getRootWindowInsets();
            if (insets == null) {
                return r.bottom;
            }
            if (insets.getStableInsetTop() == r.top) {
                return r.bottom;
            }
            // Visible frame starts below the stable top inset: drop the extra offset
            if (insets.getStableInsetTop() < r.top) {
                return r.bottom - (r.top - insets.getStableInsetTop());
            }
        }
        return r.bottom;
    }
}
