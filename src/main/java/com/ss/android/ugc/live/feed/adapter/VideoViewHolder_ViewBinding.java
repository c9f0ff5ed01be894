/*
 * Looks up the video card's avatar, title and cover by id in the source view, assigns them to the
 * holder's fields, and routes avatar taps to onEnterProfileClick. unbind clears those fields and
 * the listener again, and a subclass binding must call it through super.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.livelite.R;

/**
 * Binds the video card's avatar, title and cover, and the avatar's tap to the profile. The feed
 * ad card's binding builds on it.
 */
public class VideoViewHolder_ViewBinding<T extends VideoViewHolder> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener from the avatar.
     */
    private View avatarView;

    @UiThread
    public VideoViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the id is not in the layout; the string only names the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.gc, "field 'mUserAvatarView' and method 'onEnterProfileClick'");
        target.mUserAvatarView = Utils.castView(view, R.id.gc, "field 'mUserAvatarView'", HSImageView.class);
        avatarView = view;
        // A debouncing listener, so a quick burst of taps opens the profile once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEnterProfileClick();
            }
        });
        target.mVideoTitleView = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mVideoTitleView'", TextView.class);
        target.mVideoCoverView = Utils.findRequiredViewAsType(source, R.id.gs, "field 'mVideoCoverView'", HSImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mUserAvatarView = null;
        target.mVideoTitleView = null;
        target.mVideoCoverView = null;

        avatarView.setOnClickListener(null);
        avatarView = null;

        // Clearing the target marks the binding as used up for the check above.
        this.target = null;
    }
}
