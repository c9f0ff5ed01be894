/*
 * Binds the circle fragment's views to its fields from an inflated view tree and routes clicks on
 * the back view to onClickBack; unbind reverses this. The constructor must run on the UI thread
 * with the fragment's root view. unbind may run only once, because it throws after target has been
 * cleared. The back view has its own field so its listener can be detached later.
 */
package com.ss.android.ugc.live.movie.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.refresh.I18nSwipeRefreshLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public final class MovieCircleFragment_ViewBinding implements Unbinder {
    private MovieCircleFragment target;
    /**
     * Held only so unbind can detach the click listener, since the fragment has no field for this
     * view.
     */
    private View backView;

    @Override
    public void unbind() {
        MovieCircleFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.swipeRefresh = null;
        target.recyclerView = null;
        target.title = null;
        target.titleLayout = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.target = null;
    }

    @UiThread
    public MovieCircleFragment_ViewBinding(final MovieCircleFragment target, View source) {
        this.target = target;
        // Each lookup fails with an error naming the quoted field if the id is absent or the view
        // has another type.
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.h3, "field 'swipeRefresh'", I18nSwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xk, "field 'recyclerView'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'title'", TextView.class);
        target.titleLayout = Utils.findRequiredView(source, R.id.h5, "field 'titleLayout'");
        View findRequiredView = Utils.findRequiredView(source, R.id.hx, "method 'onClickBack'");
        this.backView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                // When a Robust patch is installed in changeQuickRedirect, the patch runs instead
                // of onClickBack.
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11008, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11008, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClickBack();
                }
            }
        });
    }
}
