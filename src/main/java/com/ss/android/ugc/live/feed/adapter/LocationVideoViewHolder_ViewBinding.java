/*
 * Fills LocationVideoViewHolder's view fields from its item view and routes cover and avatar
 * clicks to onCoverClick and onEnterProfileClick, in the form ButterKnife generates. The
 * constructor looks up each required id and keeps the two clickable views so that unbind() can
 * detach their listeners. unbind() nulls every view field and the target, and a second call
 * throws. The click handlers and unbind() first offer the call to PatchProxy.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.livelite.R;

public class LocationVideoViewHolder_ViewBinding<T extends com.ss.android.ugc.live.feed.adapter.LocationVideoViewHolder>
        implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;

    /**
     * Kept only so that unbind() can remove the click listeners set here.
     */
    private View coverView;
    private View avatarView;

    public LocationVideoViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description when the id is missing, so a layout
        // that lacks any of these views fails at construction.
        view = Utils.findRequiredView(source, R.id.os, "field 'mVideoCoverView' and method 'onCoverClick'");
        target.mVideoCoverView = Utils.castView(view, R.id.os, "field 'mVideoCoverView'", ImageView.class);
        coverView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // rapid double tap leads to a single onCoverClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8768, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8768, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onCoverClick();
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.ha, "field 'mAvatarView' and method 'onEnterProfileClick'");
        target.mAvatarView = Utils.castView(view, R.id.ha, "field 'mAvatarView'", VHeadView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8769, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8769, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onEnterProfileClick();
                }
            }
        });

        // Views that take no clicks are looked up and cast in one step.
        target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.vw, "field 'mVideoTitle'", TextView.class);
        target.mVideoLocation = Utils.findRequiredViewAsType(source, R.id.we, "field 'mVideoLocation'", TextView.class);
        target.mRecommendTv = Utils.findRequiredViewAsType(source, R.id.oy, "field 'mRecommendTv'", TextView.class);
        target.mRecommendIconIV = Utils.findRequiredViewAsType(source, R.id.ox, "field 'mRecommendIconIV'", ImageView.class);
        target.mRecommendLayout = Utils.findRequiredViewAsType(source, R.id.ow, "field 'mRecommendLayout'",
                LinearLayout.class);
        target.mDislikeIv = Utils.findRequiredViewAsType(source, R.id.w6, "field 'mDislikeIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8767, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8767, new Class[0], Void.TYPE);
            return;
        }
        final T target = this.target;
        // A second unbind() throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mVideoCoverView = null;
        target.mAvatarView = null;
        target.mVideoTitle = null;
        target.mVideoLocation = null;
        target.mRecommendTv = null;
        target.mRecommendIconIV = null;
        target.mRecommendLayout = null;
        target.mDislikeIv = null;

        // The listeners are removed because the anonymous listeners capture target.
        coverView.setOnClickListener(null);
        coverView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;

        // Clearing target last marks the binding as spent for the check above.
        this.target = null;
    }
}
