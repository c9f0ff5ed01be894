/*
 * Wires SelectLanguageDialog's two buttons. The constructor finds each required view in the
 * dialog's layout and gives it a debounced listener: one calls goLanguageSetting, the other
 * closeDialog. Both views are kept in fields so unbind can detach their listeners and release the
 * target.
 */
package com.ss.android.ugc.live.manager.language;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class SelectLanguageDialog_ViewBinding<T extends SelectLanguageDialog> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;
    /**
     * Held only so unbind can remove the listeners attached in the constructor.
     */
    private View view2131493071;
    private View view2131493088;

    public SelectLanguageDialog_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView fails with an error naming the bound method when the id is not in the
        // layout.
        View view = Utils.findRequiredView(source, R.id.py, "method 'goLanguageSetting'");
        this.view2131493071 = view;
        // Debounced, so a fast double tap does not open the setting route twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {

                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10429, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10429, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.goLanguageSetting();
                }
            }
        });
        // The local variable is reused for the second button, while each view's own field keeps
        // its reference.
        view = Utils.findRequiredView(source, R.id.px, "method 'closeDialog'");
        this.view2131493088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {

                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10430, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10430, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.closeDialog();
                }
            }
        });
    }

    @Override
    public void unbind() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10428, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10428, new Class[0], Void.TYPE);
        } else {

            T t = this.target;
            // A second unbind finds target null and throws.
            if (t == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {

                // Detaching the listeners releases their captured reference to the dialog.
                this.view2131493071.setOnClickListener(null);
                this.view2131493071 = null;
                this.view2131493088.setOnClickListener(null);
                this.view2131493088 = null;
                this.target = null;
            }
        }
    }
}
