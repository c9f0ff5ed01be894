/*
 * Connects a CalendarSwitchBlock to its inflated views. The constructor looks up one required
 * view, stores it as the target's switcher and sends its clicks to onSwitcherClick. unbind undoes
 * both steps. The binder keeps its own reference to the clicked view so unbind can still detach
 * the listener after the target's field is cleared. The calls must run as the constructor followed
 * by one unbind, because a second unbind throws.
 */
package com.ss.android.ugc.live.manager.block;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public final class CalendarSwitchBlock_ViewBinding implements Unbinder {
    /**
     * This is set to null at the end of unbind, and that null is what makes a repeated unbind
     * throw.
     */
    private CalendarSwitchBlock target;

    /**
     * This is the same view as target.switcher, kept here so its click listener can still be
     * removed once the target's field is nulled.
     */
    private View switcherView;

    @Override public void unbind() {
        CalendarSwitchBlock target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.switcher = null;

            this.switcherView.setOnClickListener(null);
            this.switcherView = null;

            this.target = null;
        }
    }

    @UiThread public CalendarSwitchBlock_ViewBinding(final CalendarSwitchBlock target,
        View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is not in the source, so a
        // layout without the view fails at bind time instead of on first use.
        view = Utils.findRequiredView(source, R.id.f7, "field 'switcher' and method 'onSwitcherClick'");
        target.switcher =
            Utils.castView(view, R.id.f7, "field 'switcher'", CheckedTextView.class);
        switcherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override public void doClick(View p0) {
                // When PatchProxy reports an installed replacement for this method, the click is
                // handed to it and onSwitcherClick is skipped.
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10231, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10231, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onSwitcherClick();
            }
        });
    }
}
