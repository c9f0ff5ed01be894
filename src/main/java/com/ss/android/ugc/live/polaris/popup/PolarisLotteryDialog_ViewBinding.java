/*
 * Click bindings shared by PolarisLotteryDialog and its subclasses. The constructor finds the
 * close, root and jump views in the source view and forwards their clicks to onCloseClick,
 * onRootViewClick and onJumpClick on the target. Subclass bindings call this constructor first and
 * then add their own fields. Their unbind calls this one, which drops the three listeners and the
 * target. target is protected and typed T so that subclass bindings can read their own fields from
 * it without a cast.
 */
package com.ss.android.ugc.live.polaris.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class PolarisLotteryDialog_ViewBinding<T extends PolarisLotteryDialog> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;

    private View closeView;

    private View rootView;

    private View jumpView;

    /**
     * The target parameter is final because the anonymous listeners capture it; each listener
     * keeps calling that dialog until unbind removes it.
     */
    public PolarisLotteryDialog_ViewBinding(final T target, View source) {
        this.target = target;
        // The ids ps and gb are also looked up by the daily gold bonus binding, so every layout
        // bound here must contain them or findRequiredView throws.
        View view = Utils.findRequiredView(source, R.id.ps, "method 'onCloseClick'");
        this.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // A patch found through changeQuickRedirect replaces the click handling; otherwise
                // the call falls through to the target.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 11897, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 11897, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onCloseClick();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.gb, "method 'onRootViewClick'");
        this.rootView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 11898, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 11898, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onRootViewClick();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.a9i, "method 'onJumpClick'");
        this.jumpView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 11899, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 11899, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onJumpClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11896, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11896, new Class[0], Void.TYPE);
            return;
        }
        T target = this.target;
        // A null target means unbind already ran and the views were nulled then, so the method
        // throws instead of dereferencing them.
        if (target != null) {
            this.closeView.setOnClickListener(null);
            this.closeView = null;
            this.rootView.setOnClickListener(null);
            this.rootView = null;
            this.jumpView.setOnClickListener(null);
            this.jumpView = null;
            this.target = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
