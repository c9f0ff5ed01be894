/*
 * Wires FollowVideoViewHolder's views: the constructor looks up the cover, avatar, title and time
 * views in the source view and assigns them to the holder's fields. It also sets a debouncing
 * listener on the avatar that calls onEnterProfileClick. unbind nulls those fields, detaches the
 * listener and clears target, so a second unbind throws IllegalStateException. The cover's click
 * listener is not set here; the holder sets it in each bind.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.livelite.R;

public class FollowVideoViewHolder_ViewBinding<T extends FollowVideoViewHolder> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected T target;

    /**
     * Same view as target.mAvatarView, kept here so unbind can still detach the listener after the
     * holder's field has been nulled.
     */
    private View avatarView;

    public FollowVideoViewHolder_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted text names the field in that message.
        target.mVideoCoverView = Utils.findRequiredViewAsType(source, R.id.os, "field 'mVideoCoverView'", ImageView.class);
        // One lookup serves both the field and the click handler, so the avatar id is resolved
        // only once.
        View findRequiredView = Utils.findRequiredView(source, R.id.ha, "field 'mAvatarView' and method 'onEnterProfileClick'");
        // castView checks that the found view is a VHeadView before it is stored.
        target.mAvatarView = Utils.castView(findRequiredView, R.id.ha, "field 'mAvatarView'", VHeadView.class);
        this.avatarView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 8750, new Class[]{View.class}, Void.TYPE)) {
                    target.onEnterProfileClick();
                } else {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 8750, new Class[]{View.class}, Void.TYPE);
                }
            }
        });
        target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.vw, "field 'mVideoTitle'", TextView.class);
        target.mPublishTime = Utils.findRequiredViewAsType(source, R.id.w_, "field 'mPublishTime'", TextView.class);
    }

    @Override
    public void unbind() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8749, new Class[0], Void.TYPE)) {
            T target = this.target;
            // target is null once unbind has run, which is how a repeat call is detected.
            if (target != null) {
                target.mVideoCoverView = null;
                target.mAvatarView = null;
                target.mVideoTitle = null;
                target.mPublishTime = null;
                this.avatarView.setOnClickListener(null);
                this.avatarView = null;
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8749, new Class[0], Void.TYPE);
    }
}
