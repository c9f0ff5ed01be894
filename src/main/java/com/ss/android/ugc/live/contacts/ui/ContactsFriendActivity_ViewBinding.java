/*
 * Connects ContactsFriendActivity to its layout. The constructor finds each required view by id,
 * stores it in the activity's fields, and wires the back and invite views to onBackClick and
 * onInviteClick. unbind reverses all of this and may run only once per binder.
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

public class ContactsFriendActivity_ViewBinding<T extends ContactsFriendActivity> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held until unbind; once it is null the bindings count as cleared.
     */
    protected T target;
    /**
     * Kept only so unbind can remove the click listener; the invite view is kept for the same
     * reason.
     */
    private View backView;
    private View inviteView;

    public ContactsFriendActivity_ViewBinding(final T target, View view) {
        this.target = target;
        // The findRequiredView calls throw when the id is missing from the layout, and the message
        // names the field or method that needed it.
        target.title = Utils.findRequiredViewAsType(view, R.id.ao, "field 'title'", TextView.class);
        View backButton = Utils.findRequiredView(view, R.id.h0, "field 'back' and method 'onBackClick'");
        target.back = backButton;
        this.backView = backButton;
        // A debouncing listener, so several taps in quick succession reach onBackClick only once.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6076, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6076, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onBackClick();
                }
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.g9, "field 'recyclerView'", RecyclerView.class);
        // One view fills the buttonTv field, cast to TextView, and is also the source of invite
        // clicks.
        View inviteButton = Utils.findRequiredView(view, R.id.ga, "field 'buttonTv' and method 'onInviteClick'");
        target.buttonTv = Utils.castView(inviteButton, R.id.ga, "field 'buttonTv'", TextView.class);
        this.inviteView = inviteButton;
        inviteButton.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6077, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6077, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onInviteClick();
                }
            }
        });
        target.bottomLayout = Utils.findRequiredView(view, R.id.g_, "field 'bottomLayout'");
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6075, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6075, new Class[0], Void.TYPE);
            return;
        }

        T t = this.target;
        // A second unbind throws instead of clearing again.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.title = null;
        t.back = null;
        t.recyclerView = null;
        t.buttonTv = null;
        t.bottomLayout = null;
        // Listeners are removed so the views can no longer call into the activity after unbind.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.inviteView.setOnClickListener(null);
        this.inviteView = null;
        this.target = null;
    }
}
