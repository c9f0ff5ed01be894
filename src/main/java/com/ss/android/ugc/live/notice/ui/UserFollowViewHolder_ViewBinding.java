/*
 * Binds UserFollowViewHolder's avatar, title, description and follow button fields to required
 * views in the row layout, casting each to its field type and throwing if an id is missing. No
 * click listeners are installed here. unbind nulls those fields and the target.
 */
package com.ss.android.ugc.live.notice.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.widget.FollowButton;
import com.ss.android.ugc.livelite.R;

public class UserFollowViewHolder_ViewBinding<T extends UserFollowViewHolder> implements Unbinder {
    protected T target;

    @CallSuper
    @Override
    public void unbind() {
        T t = this.target;
        // Target is null after the first unbind, so a second call throws.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.headerImg = null;
        t.title = null;
        t.desc = null;
        t.followButton = null;
        this.target = null;
    }

    @UiThread
    public UserFollowViewHolder_ViewBinding(T t, View view) {
        this.target = t;
        t.headerImg = Utils.findRequiredViewAsType(view, R.id.hf, "field 'headerImg'", LiveHeadView.class);
        t.title = Utils.findRequiredViewAsType(view, R.id.nx, "field 'title'", TextView.class);
        t.desc = Utils.findRequiredViewAsType(view, R.id.nz, "field 'desc'", TextView.class);
        t.followButton = Utils.findRequiredViewAsType(view, R.id.v7, "field 'followButton'", FollowButton.class);
    }
}
