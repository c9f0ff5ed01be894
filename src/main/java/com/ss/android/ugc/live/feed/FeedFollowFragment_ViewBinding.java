/*
 * ButterKnife binder that adds FeedFollowFragment's recommend refresh layout, recommend list and
 * title height on top of the base tab-feed binding. It clears the two views on unbind.
 */
package com.ss.android.ugc.live.feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.feed.adapter.BaseTabFeedFragment_ViewBinding;
import com.ss.android.ugc.livelite.R;

public class FeedFollowFragment_ViewBinding<T extends FeedFollowFragment> extends BaseTabFeedFragment_ViewBinding<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FeedFollowFragment_ViewBinding(T target, View source) {
        super(target, source);
        // findRequiredViewAsType requires the view and also checks its type. A missing id fails
        // with a message naming the field.
        target.recommendRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sv, "field 'recommendRefreshLayout'", BannerSwipeRefreshLayout.class);
        target.recommendList = Utils.findRequiredViewAsType(source, R.id.sw, "field 'recommendList'", RecyclerView.class);
        // Read as whole pixels from a dimension resource, at bind time rather than when the
        // fragment is created.
        target.titleHeight = source.getResources().getDimensionPixelSize(R.dimen.ik);
    }

    @Override
    public void unbind() {
        // If PatchProxy.isSupport reports support, accessDispatch handles unbinding and none of
        // the clearing below runs.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8616, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8616, new Class[0], Void.TYPE);
            return;
        }
        // Read into a local before super.unbind, so these two fields are nulled through it after
        // the base binding is cleared.
        FeedFollowFragment target = (FeedFollowFragment) this.target;
        super.unbind();
        target.recommendRefreshLayout = null;
        target.recommendList = null;
    }
}
