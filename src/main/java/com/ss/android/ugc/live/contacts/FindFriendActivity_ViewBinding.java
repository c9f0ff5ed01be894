/*
 * Wires FindFriendActivity's view fields and click handlers to an inflated layout, in the form
 * ButterKnife uses. The constructor looks up each required view, throwing if one is missing or has
 * the wrong type, stores it on the target, and attaches debounced listeners that call
 * onSearchClick and onBack. unbind reverses this: it clears the fields and listeners and drops the
 * target, so a second unbind throws.
 */
package com.ss.android.ugc.live.contacts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.ss.android.ugc.live.R;

public class FindFriendActivity_ViewBinding<T extends FindFriendActivity> implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;
    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View view2131755268;
    private View view2131755265;

    public FindFriendActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.loadingStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'loadingStatusView'", LoadingStatusView.class);
        // The search view is both a field and a click target, so it is found once as a plain View
        // and then cast for the field.
        View view = Utils.findRequiredView(source, R.id.search, "field 'searchIv' and method 'onSearchClick'");
        target.searchIv = Utils.castView(view, R.id.search, "field 'searchIv'", ImageView.class);
        this.view2131755265 = view;
        // DebouncingOnClickListener ignores a further click that arrives before the first one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick();
            }
        });
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", ViewGroup.class);
        // The back view has no field on the activity, only the onBack handler, so this binding is
        // its only holder.
        view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        this.view2131755268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        {
            target.title = null;
            target.recyclerView = null;
            target.loadingStatusView = null;
            target.searchIv = null;
            target.emptyLayout = null;
            // Removing the listeners stops the views from holding the activity through the
            // anonymous listener classes.
            this.view2131755265.setOnClickListener(null);
            this.view2131755265 = null;
            this.view2131755268.setOnClickListener(null);
            this.view2131755268 = null;
            this.target = null;
        }
    }
}
