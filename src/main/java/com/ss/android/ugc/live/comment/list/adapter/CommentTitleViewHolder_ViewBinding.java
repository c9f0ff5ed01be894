/*
 * Fills CommentTitleViewHolder's mType from its layout and clears it again in unbind.
 */
package com.ss.android.ugc.live.comment.list.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class CommentTitleViewHolder_ViewBinding<T extends CommentTitleViewHolder> implements Unbinder {
    protected T target;

    public CommentTitleViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field \'mType\'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared after the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mType = null;
            this.target = null;
        }
    }
}
