/*
 * Binds AdLandingInPlayerCloseBlock to a single view that serves both as the mCloseView field and
 * as the click target for onCloseClick. unbind clears the field and the listener and drops all
 * references, and calling it a second time throws.
 */
package com.ss.android.ugc.live.ad.detail.ui.landing.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class AdLandingInPlayerCloseBlock_ViewBinding<T extends AdLandingInPlayerCloseBlock> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove its listener.
     */
    private View closeClickView;

    @UiThread
    public AdLandingInPlayerCloseBlock_ViewBinding(final T target, View source) {
        this.target = target;
        // One lookup serves both the field and the click method; it throws if the id is absent.
        View view = Utils.findRequiredView(source, R.id.or, "field 'mCloseView' and method 'onCloseClick'");
        target.mCloseView = view;
        this.closeClickView = view;
        // Repeated taps in quick succession are dropped, so onCloseClick does not send several
        // back presses at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clicked) {
                if (PatchProxy.isSupport(new Object[]{clicked}, this, changeQuickRedirect, false, 5514, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clicked}, this, changeQuickRedirect, false, 5514, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onCloseClick();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind has already run.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            T target = this.target;
            target.mCloseView = null;
            this.closeClickView.setOnClickListener(null);
            this.closeClickView = null;
            this.target = null;
        }
    }
}
