/*
 * Connects a captcha-login fragment to its inflated layout. The constructor looks up each required
 * view by id and stores it in the matching field of the target. It also attaches click listeners
 * that forward to the target's handler methods. The binding keeps its own references to the
 * clicked views so unbind() can detach those listeners later. unbind() may run once: it nulls
 * every target field and listener, and a second call throws.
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

/**
 * T lets a subclass of the fragment reuse this binding; the fields written are those declared on
 * the captcha fragment.
 */
public class FullScreenMobileLoginCaptchaFragment_ViewBinding<T extends FullScreenMobileLoginCaptchaFragment> implements Unbinder {
    protected T target;
    /**
     * These view fields exist so unbind() can remove the listeners; the protocol view is reachable
     * only through authProtocolView, since it has no field on the target.
     */
    private View getCaptchaView;
    private View nextStepView;
    private View authCheckboxView;
    private View authProtocolView;

    @UiThread
    public FullScreenMobileLoginCaptchaFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.verifyAccount = Utils.findRequiredViewAsType(source, R.id.wq, "field 'verifyAccount'", TextView.class);
        target.phoneNum = Utils.findRequiredViewAsType(source, R.id.wr, "field 'phoneNum'", TextView.class);
        target.captchaClearText = Utils.findRequiredViewAsType(source, R.id.wt, "field 'captchaClearText'", ImageView.class);
        target.captchaEdit = Utils.findRequiredViewAsType(source, R.id.wv, "field 'captchaEdit'", EditText.class);
        // Views with both a field and a click method are looked up once as a plain View and then
        // cast; the same object is kept for listener removal.
        view = Utils.findRequiredView(source, R.id.wu, "field 'getCaptcha' and method 'onGetCaptchaClicked'");
        target.getCaptcha = Utils.castView(view, R.id.wu, "field 'getCaptcha'", TextView.class);
        getCaptchaView = view;
        // The debouncing listener collapses rapid repeated clicks, so a quick double tap calls
        // onGetCaptchaClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickSource) {
                // When a hot patch is registered for this handler, PatchProxy runs it instead and
                // the forwarding below is skipped; every handler here has the same guard.
                if (PatchProxy.isSupport(new Object[]{clickSource}, this, changeQuickRedirect, false, 15373, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{clickSource}, this, changeQuickRedirect, false, 15373, new Class[]{View.class}, void.class);
                    return;
                }
                target.onGetCaptchaClicked();
            }
        });
        target.loginCaptchaLayout = Utils.findRequiredView(source, R.id.ws, "field 'loginCaptchaLayout'");
        view = Utils.findRequiredView(source, R.id.wm, "field 'nextStep' and method 'onNextStepClicked'");
        target.nextStep = Utils.castView(view, R.id.wm, "field 'nextStep'", Button.class);
        nextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickSource) {
                if (PatchProxy.isSupport(new Object[]{clickSource}, this, changeQuickRedirect, false, 15374, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{clickSource}, this, changeQuickRedirect, false, 15374, new Class[]{View.class}, void.class);
                    return;
                }
                target.onNextStepClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.vh, "field 'authCheckbox' and method 'onAuthCheckboxClicked'");
        target.authCheckbox = Utils.castView(view, R.id.vh, "field 'authCheckbox'", CheckBox.class);
        authCheckboxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickSource) {
                if (PatchProxy.isSupport(new Object[]{clickSource}, this, changeQuickRedirect, false, 15375, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{clickSource}, this, changeQuickRedirect, false, 15375, new Class[]{View.class}, void.class);
                    return;
                }
                target.onAuthCheckboxClicked();
            }
        });
        target.authProtocolLy = Utils.findRequiredView(source, R.id.a2e, "field 'authProtocolLy'");
        // Only a click method is bound for this view, so it is held solely in authProtocolView and
        // never written to the target.
        view = Utils.findRequiredView(source, R.id.a2f, "method 'onAuthProtocolClicked'");
        authProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickSource) {
                if (PatchProxy.isSupport(new Object[]{clickSource}, this, changeQuickRedirect, false, 15376, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{clickSource}, this, changeQuickRedirect, false, 15376, new Class[]{View.class}, void.class);
                    return;
                }
                target.onAuthProtocolClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind() is single-use: target is cleared at the end, so a second call lands here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling the target's fields lets the fragment outlive its view hierarchy without keeping
        // the views alive.
        target.verifyAccount = null;
        target.phoneNum = null;
        target.captchaClearText = null;
        target.captchaEdit = null;
        target.getCaptcha = null;
        target.loginCaptchaLayout = null;
        target.nextStep = null;
        target.authCheckbox = null;
        target.authProtocolLy = null;

        // Listeners are removed before the references are dropped; each anonymous listener
        // captures target, so one left attached would keep the fragment reachable from its view.
        getCaptchaView.setOnClickListener(null);
        getCaptchaView = null;
        nextStepView.setOnClickListener(null);
        nextStepView = null;
        authCheckboxView.setOnClickListener(null);
        authCheckboxView = null;
        authProtocolView.setOnClickListener(null);
        authProtocolView = null;

        this.target = null;
    }
}
