/*
 * Connects FindFriendActivity to its layout. The constructor finds each required view, fills the
 * activity's fields, and wires the search icon to onSearchClick and the back view to onBack.
 * unbind clears those fields and listeners and may run only once.
 */
package com.ss.android.ugc.live.contacts.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class FindFriendActivity_ViewBinding<T extends FindFriendActivity> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A null target after unbind marks the bindings as cleared.
     */
    protected T target;
    private View searchView;
    /**
     * The back view has no field in the activity; this reference exists only so unbind can drop
     * its listener.
     */
    private View backView;

    public FindFriendActivity_ViewBinding(final T target, View view) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(view, R.id.ao, "field 'title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.g7, "field 'recyclerView'", RecyclerView.class);
        target.loadingStatusView = Utils.findRequiredViewAsType(view, R.id.fi, "field 'loadingStatusView'", LoadingStatusView.class);
        View searchButton = Utils.findRequiredView(view, R.id.j6, "field 'searchIv' and method 'onSearchClick'");
        // castView fails if the view found for this id is not an ImageView.
        target.searchIv = Utils.castView(searchButton, R.id.j6, "field 'searchIv'", ImageView.class);
        this.searchView = searchButton;
        // A debouncing listener, so rapid repeated taps reach onSearchClick only once.
        searchButton.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6095, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6095, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onSearchClick();
                }
            }
        });
        target.contentLayout = Utils.findRequiredViewAsType(view, R.id.j7, "field 'contentLayout'", LinearLayout.class);
        // Looked up only for its click handler, which closes the activity through onBack.
        View backButton = Utils.findRequiredView(view, R.id.h0, "method 'onBack'");
        this.backView = backButton;
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6096, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6096, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onBack();
                }
            }
        });
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6094, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6094, new Class[0], Void.TYPE);
            return;
        }
        T t = this.target;
        // Calling unbind a second time throws instead of clearing again.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.title = null;
        t.recyclerView = null;
        t.loadingStatusView = null;
        t.searchIv = null;
        t.contentLayout = null;
        // Removing the listeners stops the views from calling back into the activity after unbind.
        this.searchView.setOnClickListener(null);
        this.searchView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.target = null;
    }
}
