/*
 * Binds the activity's title, notice and password views into its fields and attaches debouncing
 * click listeners that call onClickBack and onClickContainer. The constructor does this, and
 * unbind undoes it by clearing the fields and listeners. A second call to unbind throws
 * IllegalStateException.
 */
package com.ss.android.ugc.live.minor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;

public class MinorControlPasswordActivity_ViewBinding<T extends MinorControlPasswordActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View backView;
    private View containerView;

    @UiThread
    public MinorControlPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType fails at bind time when a view is missing or has the wrong type,
        // and the quoted field name appears in that error.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        target.noticeContent = Utils.findRequiredViewAsType(source, com.ss.android.ugc.livelite.R.id.ij, "field 'noticeContent'", TextView.class);
        target.passwordInputView = Utils.findRequiredViewAsType(source, com.ss.android.ugc.livelite.R.id.ii, "field 'passwordInputView'", PasswordInputView.class);
        View view = Utils.findRequiredView(source, com.ss.android.ugc.livelite.R.id.hx, "method 'onClickBack'");
        this.backView = view;
        // A debounced listener drops clicks that come in rapid succession, so the back button does
        // not call finish several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10738, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10738, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, com.ss.android.ugc.livelite.R.id.h_, "method 'onClickContainer'");
        this.containerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10739, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10739, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClickContainer();
            }
        });
    }

    /**
     * Reads target into a local variable before clearing it, because the fields of the target must
     * still be nulled after this.target is set to null.
     */
    @Override
    @CallSuper
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        MinorControlPasswordActivity target = this.target;
        target.titleView = null;
        target.noticeContent = null;
        target.passwordInputView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.containerView.setOnClickListener(null);
        this.containerView = null;
        this.target = null;
    }
}
