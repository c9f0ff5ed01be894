/*
 * Wires the views of a DailyGoldBonusDialog to it. The constructor looks up the gold amount text
 * and three clickable views in the inflated source view, then routes their clicks to onCloseClick,
 * onRootViewClick and onBgClick. unbind reverses each step, clearing the text field, the three
 * listeners and the stored target, so that the dialog and its views can be released. unbind may
 * succeed only once per binding.
 */
package com.ss.android.ugc.live.polaris.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public final class DailyGoldBonusDialog_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private DailyGoldBonusDialog target;

    /**
     * Kept so that unbind can detach the listener, since the dialog holds no field for this view.
     */
    private View closeView;

    private View rootView;

    private View bgView;

    public DailyGoldBonusDialog_ViewBinding(final DailyGoldBonusDialog target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the
        // quoted text only names the binding in that error message.
        target.goldTextView = Utils.findRequiredViewAsType(source, R.id.pv, "field 'goldTextView'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ps, "method 'onCloseClick'");
        this.closeView = view;
        // DebouncingOnClickListener drops a click that follows too closely on an earlier one, so a
        // quick double tap does not reach doClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // A patch found through changeQuickRedirect takes over the click; otherwise the
                // dialog's own handler runs.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 11877, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 11877, new Class[]{View.class}, Void.TYPE);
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
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 11878, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 11878, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onRootViewClick();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.pu, "method 'onBgClick'");
        this.bgView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 11879, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 11879, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onBgClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11876, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11876, new Class[0], Void.TYPE);
            return;
        }
        // The target doubles as the bound-state flag: non-null means the bindings are still live.
        DailyGoldBonusDialog target = this.target;
        // A second unbind finds target already null and throws rather than dereferencing view
        // fields that were nulled the first time.
        if (target != null) {
            target.goldTextView = null;
            // Removing the listeners drops the anonymous listeners that capture the dialog, so
            // they no longer keep it reachable through the views.
            this.closeView.setOnClickListener(null);
            this.closeView = null;
            this.rootView.setOnClickListener(null);
            this.rootView = null;
            this.bgView.setOnClickListener(null);
            this.bgView = null;
            this.target = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
