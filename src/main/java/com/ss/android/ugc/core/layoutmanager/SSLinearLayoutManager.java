/*
 * Wraps LinearLayoutManager so a scroll or layout pass that fails with IndexOutOfBoundsException
 * ends quietly: the two scroll overrides report 0 pixels moved and the layout override simply
 * returns. Each override first lets PatchProxy redirect the call, and the guarded super call runs
 * only when no redirect applies. The three constructors forward unchanged to the matching
 * superclass constructors.
 */
package com.ss.android.ugc.core.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * LinearLayoutManager that swallows IndexOutOfBoundsException during layout and scrolling.
 */
public class SSLinearLayoutManager extends LinearLayoutManager {
    /**
     * Static and shared by all instances; every override passes it to PatchProxy to decide whether
     * the call is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SSLinearLayoutManager(Context context) {
        super(context);
    }

    public SSLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SSLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled;
        // With a redirect, the boxed dx and both helpers go to accessDispatch and its Integer
        // result is unboxed and returned, so the try block never runs.
        if (PatchProxy.isSupport(new Object[]{new Integer(dx), recycler, state}, this, changeQuickRedirect, false, 2646, new Class[]{Integer.TYPE, RecyclerView.Recycler.class, RecyclerView.State.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(dx), recycler, state}, this, changeQuickRedirect, false, 2646, new Class[]{Integer.TYPE, RecyclerView.Recycler.class, RecyclerView.State.class}, Integer.TYPE)).intValue();
        }
        try {
            scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // A failed scroll counts as no movement: a request of dx = 30 that throws returns 0
            // instead of any partial distance.
            scrolled = 0;
        }
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled;
        if (PatchProxy.isSupport(new Object[]{new Integer(dy), recycler, state}, this, changeQuickRedirect, false, 2647, new Class[]{Integer.TYPE, RecyclerView.Recycler.class, RecyclerView.State.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(dy), recycler, state}, this, changeQuickRedirect, false, 2647, new Class[]{Integer.TYPE, RecyclerView.Recycler.class, RecyclerView.State.class}, Integer.TYPE)).intValue();
        }
        try {
            scrolled = super.scrollVerticallyBy(dy, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Same fallback vertically, so the caller sees 0 px scrolled for a dy whose scroll
            // throws.
            scrolled = 0;
        }
        return scrolled;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{recycler, state}, this, changeQuickRedirect, false, 2645, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recycler, state}, this, changeQuickRedirect, false, 2645, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, Void.TYPE);
            return;
        }
        // An IndexOutOfBoundsException stops the layout pass wherever it was and is dropped; any
        // other exception still reaches the caller.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
        }
    }
}
