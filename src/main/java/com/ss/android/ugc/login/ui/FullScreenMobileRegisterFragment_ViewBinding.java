/*
 * Connects the fragment's annotated view fields and click handlers to the views of an inflated
 * layout. The constructor looks up each required view and casts it into the matching fragment
 * field. For each of the four clickable views, it keeps the view and sets a listener that calls
 * the fragment's handler. unbind undoes this: it nulls the fragment's view fields, removes the
 * listener from each kept view and drops it, then clears target, so a second call throws.
 */
package com.ss.android.ugc.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class FullScreenMobileRegisterFragment_ViewBinding<T extends FullScreenMobileRegisterFragment> implements Unbinder {
    protected T target;
    /**
     * Views that were given click listeners, kept only so unbind can remove them. phoneNum,
     * captchaClearText and captchaEdit get no listener and are not kept here.
     */
    private View view2131493012;
    private View view2131493092;
    private View view2131492914;
    private View view2131492918;

    @UiThread
    public FullScreenMobileRegisterFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.phoneNum = Utils.findRequiredViewAsType(source, R.id.wr, "field 'phoneNum'", TextView.class);
        target.captchaClearText = Utils.findRequiredViewAsType(source, R.id.wt, "field 'captchaClearText'", ImageView.class);
        target.captchaEdit = Utils.findRequiredViewAsType(source, R.id.wv, "field 'captchaEdit'", EditText.class);
        // getCaptcha is both a field and a click target, so the view is looked up once, cast into
        // the field, and given the listener.
        View view = Utils.findRequiredView(source, R.id.wu, "field 'getCaptcha' and method 'onGetCaptchaClicked'");
        target.getCaptcha = Utils.castView(view, R.id.wu, "field 'getCaptcha'", TextView.class);
        this.view2131493012 = view;
        // Each listener's doClick forwards to the fragment method named in the lookup text,
        // through the final constructor argument target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 15422,
                        new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 15422,
                            new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onGetCaptchaClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.wm, "field 'nextStep' and method 'onNextStepClicked'");
        target.nextStep = Utils.castView(view, R.id.wm, "field 'nextStep'", Button.class);
        this.view2131493092 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 15423,
                        new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 15423,
                            new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onNextStepClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.vh, "field 'authCheckbox' and method 'onAuthCheckboxClicked'");
        target.authCheckbox = Utils.castView(view, R.id.vh, "field 'authCheckbox'", CheckBox.class);
        this.view2131492914 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 15424,
                        new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 15424,
                            new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onAuthCheckboxClicked();
            }
        });
        // This view is only a click target; no fragment field holds it.
        view = Utils.findRequiredView(source, R.id.a2f, "method 'onAuthProtocolClicked'");
        this.view2131492918 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 15425,
                        new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 15425,
                            new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onAuthProtocolClicked();
            }
        });
    }

    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.phoneNum = null;
        target.captchaClearText = null;
        target.captchaEdit = null;
        target.getCaptcha = null;
        target.nextStep = null;
        target.authCheckbox = null;
        this.view2131493012.setOnClickListener(null);
        this.view2131493012 = null;
        this.view2131493092.setOnClickListener(null);
        this.view2131493092 = null;
        this.view2131492914.setOnClickListener(null);
        this.view2131492914 = null;
        this.view2131492918.setOnClickListener(null);
        this.view2131492918 = null;
        this.target = null;
    }
}
