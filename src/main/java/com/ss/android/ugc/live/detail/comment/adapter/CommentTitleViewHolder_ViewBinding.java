/*
 * Binds the single mType TextView of a CommentTitleViewHolder, and unbind clears it again.
 */
package com.ss.android.ugc.live.detail.comment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.livelite.R;

public class CommentTitleViewHolder_ViewBinding<T extends CommentTitleViewHolder> implements Unbinder {
    protected T target;
    @UiThread
    public CommentTitleViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Throws if the source view lacks the id or the view found there is not a TextView.
        target.mType = Utils.findRequiredViewAsType(source, R.id.r5, "field 'mType'", TextView.class);
    }

    /**
     * A second call throws because target is already null.
     */
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.mType = null;
            this.target = null;
            return;
        }
    }
}
