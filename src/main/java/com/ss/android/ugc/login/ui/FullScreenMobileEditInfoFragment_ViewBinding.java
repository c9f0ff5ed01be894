/*
 * Connects the fragment's view fields to views in the inflated layout and sends taps on the logo
 * and the next-step button to onLogoClicked and onNextStepClicked. The constructor binds
 * everything in one pass, and unbind clears the fields and listeners and can be called only once.
 */
package com.ss.android.ugc.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class FullScreenMobileEditInfoFragment_ViewBinding<T extends FullScreenMobileEditInfoFragment> implements Unbinder {
    protected T target;
    /**
     * The clickable views are kept so that unbind can remove their listeners after the fragment's
     * own fields have been nulled.
     */
    private View logoView;
    private View nextStepView;

    @CallSuper
    public void unbind() {
        // A second unbind finds target already null and throws, so each binding is cleared exactly
        // once.
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.logo = null;
            t.logoText = null;
            t.nickName = null;
            t.nickNameClear = null;
            t.nextStep = null;
            logoView.setOnClickListener(null);
            logoView = null;
            nextStepView.setOnClickListener(null);
            nextStepView = null;
            this.target = null;
        }
    }

    @UiThread
    public FullScreenMobileEditInfoFragment_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView throws when the layout lacks the view, so a layout without the logo
        // fails at bind time instead of on first use.
        View logoSource = Utils.findRequiredView(source, R.id.wj, "field 'logo' and method 'onLogoClicked'");
        target.logo = Utils.castView(logoSource, R.id.wj, "field 'logo'", ImageView.class);
        logoView = logoSource;
        // DebouncingOnClickListener filters quick repeated taps, so a double tap opens the avatar
        // chooser only once.
        logoView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[] {view}, this, changeQuickRedirect, false, 15329, new Class[] {View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[] {view}, this, changeQuickRedirect, false, 15329, new Class[] {View.class}, Void.TYPE);
                    return;
                }
                target.onLogoClicked();
            }
        });
        target.logoText = Utils.findRequiredViewAsType(source, R.id.wk, "field 'logoText'", TextView.class);
        target.nickName = Utils.findRequiredViewAsType(source, R.id.hj, "field 'nickName'", EditText.class);
        target.nickNameClear = Utils.findRequiredViewAsType(source, R.id.wl, "field 'nickNameClear'", ImageView.class);
        View nextStepSource = Utils.findRequiredView(source, R.id.wm, "field 'nextStep' and method 'onNextStepClicked'");
        target.nextStep = Utils.castView(nextStepSource, R.id.wm, "field 'nextStep'", Button.class);
        nextStepView = nextStepSource;
        // The same debouncing keeps a double tap from running onNextStepClicked twice and starting
        // two profile updates.
        nextStepView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[] {view}, this, changeQuickRedirect, false, 15330, new Class[] {View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[] {view}, this, changeQuickRedirect, false, 15330, new Class[] {View.class}, Void.TYPE);
                    return;
                }
                target.onNextStepClicked();
            }
        });
    }
}
