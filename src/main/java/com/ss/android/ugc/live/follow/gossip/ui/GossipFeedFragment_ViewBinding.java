/*
 * Fills the fragment's two refresh layouts and two RecyclerViews from the inflated layout, and
 * clears them on unbind. Each lookup throws an exception that names the field if the id is missing
 * or the view has the wrong type.
 */
package com.ss.android.ugc.live.follow.gossip.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.feed.BannerSwipeRefreshLayout;
import com.ss.android.ugc.livelite.R;

public class GossipFeedFragment_ViewBinding<T extends GossipFeedFragment> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment whose fields were filled; unbind sets it to null to mark the bindings as
     * cleared.
     */
    protected T target;

    public GossipFeedFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.gossipRefreshLayout = Utils.findRequiredViewAsType(source, R.id.g6, "field 'gossipRefreshLayout'", BannerSwipeRefreshLayout.class);
        target.recommendRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sv, "field 'recommendRefreshLayout'", BannerSwipeRefreshLayout.class);
        target.gossipList = Utils.findRequiredViewAsType(source, R.id.t4, "field 'gossipList'", RecyclerView.class);
        target.recommendList = Utils.findRequiredViewAsType(source, R.id.sw, "field 'recommendList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9396, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9396, new Class[0], Void.TYPE);
            return;
        }
        // Only the first unbind succeeds: it nulls the four view fields and the target. A second
        // call finds target null and throws.
        T target = this.target;
        if (target != null) {
            target.gossipRefreshLayout = null;
            target.recommendRefreshLayout = null;
            target.gossipList = null;
            target.recommendList = null;
            this.target = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
