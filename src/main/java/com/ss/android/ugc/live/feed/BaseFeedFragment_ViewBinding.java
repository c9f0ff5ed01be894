/*
 * Sets the fragment's recyclerView from the view with id feed_list when created, failing if that
 * view is missing, and clears the field on unbind.
 */
package com.ss.android.ugc.live.feed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ss.android.ugc.livelite.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the feed list of a feed fragment.
 */
public class BaseFeedFragment_ViewBinding<T extends BaseFeedFragment> implements Unbinder {
    protected T target;

    @UiThread
    public BaseFeedFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.feed_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second unbind throws, since the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.recyclerView = null;
        this.target = null;
    }
}
