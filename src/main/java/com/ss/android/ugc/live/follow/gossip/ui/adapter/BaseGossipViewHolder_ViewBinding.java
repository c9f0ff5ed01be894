/*
 * Binds the base holder's avatar and time views, sends avatar clicks to onAvatarClick, and undoes
 * all of this on unbind. The avatar view is found once, cast to LiveHeadView for the field, and
 * kept in headClickView so that unbind can remove its listener.
 */
package com.ss.android.ugc.live.follow.gossip.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.livelite.R;

public class BaseGossipViewHolder_ViewBinding<T extends BaseGossipViewHolder> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;
    /**
     * Kept only so that unbind can detach the click listener from the same view.
     */
    private View headClickView;

    public BaseGossipViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.u9, "field 'headView' and method 'onAvatarClick'");
        target.headView = Utils.castView(view, R.id.u9, "field 'headView'", LiveHeadView.class);
        this.headClickView = view;
        // ButterKnife's DebouncingOnClickListener drops further clicks until its posted re-enable
        // runs, so a rapid double tap calls onAvatarClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clicked) {
                if (PatchProxy.isSupport(new Object[]{clicked}, this, changeQuickRedirect, false, 9402, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clicked}, this, changeQuickRedirect, false, 9402, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onAvatarClick();
            }
        });
        target.contentViewTime = Utils.findRequiredViewAsType(source, R.id.a8v, "field 'contentViewTime'", TextView.class);
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9401, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9401, new Class[0], Void.TYPE);
            return;
        }
        // A second unbind finds target null and throws. The listener is removed through
        // headClickView before that reference is cleared.
        T target = this.target;
        if (target != null) {
            target.headView = null;
            target.contentViewTime = null;
            this.headClickView.setOnClickListener(null);
            this.headClickView = null;
            this.target = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
