/*
 * Binds DetailFragments view fields to views looked up under a root view and routes clicks on the
 * auto-play close icon to onAutoPlayCloseIconClick; unbind undoes this. The constructor throws if
 * a required id is missing or has the wrong view type. The binding keeps target and the close view
 * until unbind, which nulls the fields, removes the listener and rejects a second call with
 * IllegalStateException.
 */
package com.ss.android.ugc.live.detail;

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
import com.ss.android.ugc.livelite.R;

public class DetailFragments_ViewBinding<T extends DetailFragments> implements Unbinder {
    protected T target;
    private View closeIconView;

    @UiThread
    public DetailFragments_ViewBinding(final T target, View source) {
        this.target = target;
        target.moneyTreeIcon = Utils.findRequiredViewAsType(source, R.id.w2, "field 'moneyTreeIcon'", ImageView.class);
        target.autoPlayGuide = Utils.findRequiredView(source, R.id.vw, "field 'autoPlayGuide'");
        target.autoPlayCountdown = Utils.findRequiredViewAsType(source, R.id.vx, "field 'autoPlayCountdown'", TextView.class);
        // One lookup serves both the field and the click listener, so the same view is kept in
        // closeIconView for unbind.
        View view = Utils.findRequiredView(source, R.id.vy, "field 'autoPlayCloseIcon' and method 'onAutoPlayCloseIconClick'");
        target.autoPlayCloseIcon = Utils.castView(view, R.id.vy, "field 'autoPlayCloseIcon'", TextView.class);
        this.closeIconView = view;
        // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double
        // tap triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clicked) {
                // When PatchProxy reports a redirect for this method, the click is forwarded there
                // instead of to the fragment.
                if (PatchProxy.isSupport(new Object[]{clicked}, this, changeQuickRedirect, false, 6941, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clicked}, this, changeQuickRedirect, false, 6941, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onAutoPlayCloseIconClick();
                }
            }
        });
        target.guideView = Utils.findRequiredView(source, R.id.w3, "field 'guideView'");
        target.minorControlHint = Utils.findRequiredView(source, R.id.w1, "field 'minorControlHint'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.moneyTreeIcon = null;
            target.autoPlayGuide = null;
            target.autoPlayCountdown = null;
            target.autoPlayCloseIcon = null;
            target.guideView = null;
            target.minorControlHint = null;
            // Removing the listener lets the view stop referencing the fragment through the
            // anonymous class.
            this.closeIconView.setOnClickListener(null);
            this.closeIconView = null;
            this.target = null;
        }
    }
}
