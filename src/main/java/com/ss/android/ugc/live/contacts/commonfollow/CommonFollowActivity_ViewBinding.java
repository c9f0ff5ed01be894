/*
 * Connects CommonFollowActivity's three view fields to views in an inflated layout and releases
 * them again. The constructor looks up each view by id and type and fails if a view is absent or
 * of the wrong class. unbind nulls the fields and the stored target, so it can succeed only once.
 */
package com.ss.android.ugc.live.contacts.commonfollow;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class CommonFollowActivity_ViewBinding<T extends CommonFollowActivity>
        implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;

    public CommonFollowActivity_ViewBinding(T target, View view) {
        this.target = target;
        // The description string names the field in the error raised when the view is missing.
        target.recyclerView =
                Utils.findRequiredViewAsType(view, R.id.g7, "field 'recyclerView'", RecyclerView.class);
        target.titleView = Utils.findRequiredViewAsType(view, R.id.ao, "field 'titleView'",
                TextView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(view, R.id.g6, "field 'swipeRefresh'",
                SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5923,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5923,
                    new Class[0], Void.TYPE);
        } else {
            T target = this.target;
            if (target == null) {
                // A second unbind finds target already null and throws instead of silently
                // succeeding.
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.recyclerView = null;
                target.titleView = null;
                target.swipeRefresh = null;
                this.target = null;
            }
        }
    }
}
