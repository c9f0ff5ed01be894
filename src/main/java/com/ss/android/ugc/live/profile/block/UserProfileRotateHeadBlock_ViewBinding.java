/*
 * Connects UserProfileRotateHeadBlock to its inflated layout: the constructor finds seven required
 * views in source, stores four of them in the block's fields and gives each of the seven a
 * debouncing click listener that calls one of the block's four click handlers. The follower,
 * following and video counts each have two views wired to the same handler. unbind undoes this,
 * clearing the block's fields and every listener, and may run only once. Each doClick has its own
 * PatchProxy check that can forward the click instead of calling the block.
 */
package com.ss.android.ugc.live.profile.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.livelite.R;

public class UserProfileRotateHeadBlock_ViewBinding<T extends UserProfileRotateHeadBlock> implements Unbinder {
    /**
     * Cleared by unbind; null marks the bindings as already released.
     */
    protected T target;
    /**
     * Each view reference is kept so unbind can remove the listener from the same view it was set
     * on.
     */
    private View userHeadView;
    private View followerCountView;
    private View videoCountView;
    private View followingCountView;
    private View followerClickView;
    private View videoClickView;
    private View followingClickView;

    /**
     * findRequiredView throws when an id is absent from source, with a message naming the field
     * and method, so a layout missing any of these ids fails here rather than on the first tap.
     */
    @UiThread
    public UserProfileRotateHeadBlock_ViewBinding(final T target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.il, "field 'mUserHeadView' and method 'onAvatarClick'");
        // castView checks that the found view is a LiveHeadView and assigns it straight into the
        // block's package-private field.
        target.mUserHeadView = Utils.castView(view, R.id.il, "field 'mUserHeadView'", LiveHeadView.class);
        this.userHeadView = view;
        // DebouncingOnClickListener ignores a click that closely follows another, so a quick
        // double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // When a patch is registered for this index the click is forwarded and
                // onAvatarClick is not called.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 12651, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 12651, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onAvatarClick();
                }
            }
        });
        View view_followerCount = Utils.findRequiredView(source, R.id.agt, "field 'mFollowerCount' and method 'handleFollower'");
        target.mFollowerCount = Utils.castView(view_followerCount, R.id.agt, "field 'mFollowerCount'", TextView.class);
        this.followerCountView = view_followerCount;
        view_followerCount.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 12652, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 12652, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.handleFollower();
                }
            }
        });
        // Tapping this count or R.id.agw both end in handleVideoCount.
        View view_videoCount = Utils.findRequiredView(source, R.id.agx, "field 'mVideoCount' and method 'handleVideoCount'");
        target.mVideoCount = Utils.castView(view_videoCount, R.id.agx, "field 'mVideoCount'", TextView.class);
        this.videoCountView = view_videoCount;
        view_videoCount.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 12653, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 12653, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.handleVideoCount();
                }
            }
        });
        View view_followingCount = Utils.findRequiredView(source, R.id.agv, "field 'mFollowingCount' and method 'handleFollowing'");
        target.mFollowingCount = Utils.castView(view_followingCount, R.id.agv, "field 'mFollowingCount'", TextView.class);
        this.followingCountView = view_followingCount;
        view_followingCount.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 12654, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 12654, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.handleFollowing();
                }
            }
        });
        // This view only carries a click listener; it is not stored in the block, only kept here
        // for unbind.
        View view_followerClick = Utils.findRequiredView(source, R.id.ags, "method 'handleFollower'");
        this.followerClickView = view_followerClick;
        view_followerClick.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 12655, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 12655, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.handleFollower();
                }
            }
        });
        View view_videoClick = Utils.findRequiredView(source, R.id.agw, "method 'handleVideoCount'");
        this.videoClickView = view_videoClick;
        view_videoClick.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 12656, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 12656, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.handleVideoCount();
                }
            }
        });
        // Pairs with R.id.agv so both views open the following list.
        View view_followingClick = Utils.findRequiredView(source, R.id.agu, "method 'handleFollowing'");
        this.followingClickView = view_followingClick;
        view_followingClick.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 12657, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 12657, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.handleFollowing();
                }
            }
        });
    }

    /**
     * Must be called once per binding: a second call finds target null and throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After this the block's display methods must not run, since their TextView fields are
        // null.
        target.mUserHeadView = null;
        target.mFollowerCount = null;
        target.mVideoCount = null;
        target.mFollowingCount = null;
        // Each listener is removed before its reference is dropped, so these views no longer call
        // into the block.
        this.userHeadView.setOnClickListener(null);
        this.userHeadView = null;
        this.followerCountView.setOnClickListener(null);
        this.followerCountView = null;
        this.videoCountView.setOnClickListener(null);
        this.videoCountView = null;
        this.followingCountView.setOnClickListener(null);
        this.followingCountView = null;
        this.followerClickView.setOnClickListener(null);
        this.followerClickView = null;
        this.videoClickView.setOnClickListener(null);
        this.videoClickView = null;
        this.followingClickView.setOnClickListener(null);
        this.followingClickView = null;
        // Cleared last, which is what lets a repeated unbind be detected.
        this.target = null;
    }
}
