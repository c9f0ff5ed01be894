/*
 * Fills the five view fields of a FollowViewHolder from its row view by id and clears them again
 * on unbind. The constructor has to run before the holder reads any of these views, and unbind
 * succeeds only once.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.livelite.R;

public class FollowViewHolder_ViewBinding<T extends FollowViewHolder> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;

    /**
     * Each lookup fails with an error naming the field if the view is missing or has the wrong
     * type, so a layout without these ids cannot be bound.
     */
    public FollowViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.headerImg = Utils.findRequiredViewAsType(source, R.id.gf, "field 'headerImg'", LiveHeadView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.lk, "field 'title'", TextView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.lm, "field 'descTv'", TextView.class);
        target.followBtn = Utils.findRequiredViewAsType(source, R.id.ln, "field 'followBtn'", TextView.class);
        target.followProgressBar = Utils.findRequiredViewAsType(source, R.id.lo, "field 'followProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13492, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13492, new Class[0], Void.TYPE);
        } else {
            T target = this.target;
            // target is nulled once the fields are cleared, so a second unbind reaches this branch
            // and throws.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.headerImg = null;
                target.title = null;
                target.descTv = null;
                target.followBtn = null;
                target.followProgressBar = null;
                this.target = null;
            }
        }
    }
}
