/*
 * Butter Knife binding for AuthActivity. The constructor finds the title and back views in the
 * given root, stores them in the activity's fields and routes back-view clicks to onBackClick;
 * unbind undoes all three steps.
 */
package com.ss.android.ugc.login.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.login.R;

public class AuthActivity_ViewBinding<T extends AuthActivity> implements Unbinder {
    protected T target;
    private View backView;

    @UiThread
    public AuthActivity_ViewBinding(final T t, View view) {
        this.target = t;
        // findRequiredView throws if the id is missing from the layout, so the layout must contain
        // both views.
        t.mTitleView = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitleView'", TextView.class);
        View findRequiredView = Utils.findRequiredView(view, com.ss.android.ugc.livelite.R.id.hx, "field 'mBack' and method 'onBackClick'");
        t.mBack = Utils.castView(findRequiredView, com.ss.android.ugc.livelite.R.id.hx, "field 'mBack'", ImageView.class);
        this.backView = findRequiredView;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run
        // onBackClick twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 15125, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 15125, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                t.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A second unbind throws, because the first one sets target to null at its end.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mTitleView = null;
        t.mBack = null;
        // Removing the listener stops the view from holding the anonymous class and, through it,
        // the activity.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.target = null;
    }
}
