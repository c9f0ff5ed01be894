/*
 * Fills the holder's annotated fields from the row view. The avatar and nickname are looked up by
 * id, and the lookup fails if either view is absent or of another type. size is read from
 * resources as a pixel dimension.
 */
package com.ss.android.ugc.live.comment.at.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.R;

public class AtFriendItemViewHolder_ViewBinding<T extends AtFriendItemViewHolder> implements Unbinder {
    protected T target;

    public AtFriendItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.avatar = Utils.findRequiredViewAsType(source, R.id.at_friend_avatar, "field 'avatar'", VHeadView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.at_friend_nickname, "field 'nickname'", TextView.class);
        target.size = source.getResources().getDimensionPixelSize(R.dimen.feed_user_head_size);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Only the view references are dropped; size is a primitive and stays as it is.
        target.avatar = null;
        target.nickname = null;
        this.target = null;
    }
}
