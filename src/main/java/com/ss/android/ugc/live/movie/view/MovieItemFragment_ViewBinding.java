/*
 * Looks up the item fragment's swipe-refresh layout and recycler view in its root view and assigns
 * them to the fragment's fields; unbind clears them again. A second unbind throws because target
 * is already null. No click listeners are attached here.
 */
package com.ss.android.ugc.live.movie.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.refresh.I18nSwipeRefreshLayout;
import com.ss.android.ugc.livelite.R;

public final class MovieItemFragment_ViewBinding implements Unbinder {
    private MovieItemFragment target;

    @Override
    public void unbind() {
        MovieItemFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.swipeRefresh = null;
        target.recyclerView = null;
        this.target = null;
    }

    @UiThread
    public MovieItemFragment_ViewBinding(MovieItemFragment target, View source) {
        this.target = target;
        // These are the same ids the circle fragment's binding uses.
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.h3, "field 'swipeRefresh'", I18nSwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xk, "field 'recyclerView'", RecyclerView.class);
    }
}
