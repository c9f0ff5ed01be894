/*
 * Binds FollowEmptyViewHolder's click handler: the constructor finds view a8o in the source view
 * and attaches a debouncing listener that calls onRecommendClick, and unbind detaches it. The
 * found view is kept in a field so unbind can reach the listener later. A second unbind throws
 * because target is already null.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class FollowEmptyViewHolder_ViewBinding<T extends FollowEmptyViewHolder> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected T target;

    /**
     * Kept so unbind can remove the listener from the same view it was set on.
     */
    private View recommendView;

    public FollowEmptyViewHolder_ViewBinding(final T target, View source) {
        this.target = target;
        // Throws if a8o is missing from the layout; the quoted text names the method that needed
        // the view in that error.
        View findRequiredView = Utils.findRequiredView(source, R.id.a8o, "method 'onRecommendClick'");
        this.recommendView = findRequiredView;
        // The debouncing base drops rapid repeat clicks, so one quick double tap does not run
        // onRecommendClick twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 8740, new Class[]{View.class}, Void.TYPE)) {
                    target.onRecommendClick();
                } else {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 8740, new Class[]{View.class}, Void.TYPE);
                }
            }
        });
    }

    @Override
    public void unbind() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8739, new Class[0], Void.TYPE)) {
            T target = this.target;
            // A null target means unbind already ran; the listener, view and target are cleared
            // together only on this path.
            if (target != null) {
                this.recommendView.setOnClickListener(null);
                this.recommendView = null;
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8739, new Class[0], Void.TYPE);
    }
}
