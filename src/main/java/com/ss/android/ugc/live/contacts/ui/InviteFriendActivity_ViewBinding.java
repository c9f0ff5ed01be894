/*
 * Connects InviteFriendActivity's view fields and click handlers to an inflated layout, and later
 * undoes that wiring. The constructor looks up each required view, stores it in the activity's
 * fields, and installs debounced click listeners that forward to onInviteClick and onBackClick. It
 * keeps the two clickable views so unbind can remove their listeners. unbind clears everything it
 * set and may succeed only once per binding.
 */
package com.ss.android.ugc.live.contacts.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class InviteFriendActivity_ViewBinding<T extends InviteFriendActivity> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A non-null target means the binding is live. unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    protected T target;
    private View inviteView;
    private View backView;

    public InviteFriendActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type. The description string is only used in that error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.g7, "field 'recyclerView'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.ao, "field 'title'", TextView.class);
        // One lookup serves both the invite field and its click handler, so the view is cast after
        // it is found instead of being looked up twice.
        View view = Utils.findRequiredView(source, R.id.h7, "field 'invite' and method 'onInviteClick'");
        target.invite = Utils.castView(view, R.id.h7, "field 'invite'", TextView.class);
        this.inviteView = view;
        // The debouncing listener drops extra clicks that arrive before the current one has been
        // handled. A quick double tap therefore calls onInviteClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 6110, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, 6110, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onInviteClick();
                }
            }
        });
        target.contactTitleLayout = Utils.findRequiredView(source, R.id.h6, "field 'contactTitleLayout'");
        // The back view is not stored on the activity. It is kept only in backView so its listener
        // can be removed on unbind.
        view = Utils.findRequiredView(source, R.id.h0, "method 'onBackClick'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 6111, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, 6111, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onBackClick();
                }
            }
        });
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6109, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6109, new Class[0], Void.TYPE);
        } else {
            T target = this.target;
            // A second unbind on the same binding reaches this branch and throws, since target was
            // nulled the first time.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.recyclerView = null;
                target.title = null;
                target.invite = null;
                target.contactTitleLayout = null;
                // Listeners are detached before the references are dropped, so the views no longer
                // hold onto the anonymous classes that capture the activity.
                this.inviteView.setOnClickListener(null);
                this.inviteView = null;
                this.backView.setOnClickListener(null);
                this.backView = null;
                this.target = null;
            }
        }
    }
}
