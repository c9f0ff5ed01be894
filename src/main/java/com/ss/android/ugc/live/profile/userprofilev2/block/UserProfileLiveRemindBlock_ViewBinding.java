/*
 * Binds UserProfileLiveRemindBlock's three view fields to the layout and routes clicks on the
 * reminder text to onClickRemind through a debouncing listener. The clickable view is kept in
 * remindClickView so unbind can take its listener off. unbind nulls the target reference first,
 * then the block's fields, then the listener; a second call finds target null and throws
 * IllegalStateException. Both the click body and unbind defer to a PatchProxy redirect when one is
 * installed.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class UserProfileLiveRemindBlock_ViewBinding<T extends UserProfileLiveRemindBlock> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;
    private View remindClickView;

    public UserProfileLiveRemindBlock_ViewBinding(final T target, View view) {
        this.target = target;

        target.mRemindLayout = Utils.findRequiredViewAsType(view, R.id.a76, "field 'mRemindLayout'", LinearLayout.class);
        // The text view is the click source; the surrounding layout container gets no listener.
        View remindView = Utils.findRequiredView(view, R.id.a6s, "field 'mRemindText' and method 'onClickRemind'");
        target.mRemindText = Utils.castView(remindView, R.id.a6s, "field 'mRemindText'", TextView.class);
        remindClickView = remindView;
        // Debouncing ignores a repeated tap that arrives before the main thread re-enables clicks,
        // so one quick double tap calls onClickRemind once.
        remindView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 12622, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 12622, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClickRemind();
                }
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(view, R.id.a6t, "field 'progressBar'", ProgressBar.class);
    }

    @Override public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12621, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12621, new Class[0], Void.TYPE);
        } else {
            // Copied to a local before this.target is cleared, so the fields below can still be
            // reached.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target = null;
            target.mRemindLayout = null;
            target.mRemindText = null;
            target.progressBar = null;
            this.remindClickView.setOnClickListener(null);
            this.remindClickView = null;
        }
    }
}
