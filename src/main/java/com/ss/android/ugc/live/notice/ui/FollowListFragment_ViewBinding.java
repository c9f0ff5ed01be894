/*
 * Fills FollowListFragment's three view fields from an inflated layout, and clears them again on
 * unbind.
 */
package com.ss.android.ugc.live.notice.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.livelite.R;

public class FollowListFragment_ViewBinding<T extends FollowListFragment> implements Unbinder {
    /**
     * Held until unbind, which sets it to null to mark the bindings as cleared.
     */
    protected T target;

    @UiThread
    public FollowListFragment_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup fails if the id is missing or the view has another type, instead of leaving
        // a null field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.a27, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a26, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.emptyTv = Utils.findRequiredViewAsType(source, R.id.a1k, "field 'emptyTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind can succeed only once; a second call finds target null and throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.recyclerView = null;
            target.swipeRefreshLayout = null;
            target.emptyTv = null;
            this.target = null;
        }
    }
}
