/*
 * Connects the password-login fragment to its inflated layout. Each required view is found by id
 * and stored in the fragment's matching field. The next-step button, agreement checkbox and
 * protocol view get click listeners that forward to the fragment's handlers. unbind() reverses
 * this once, nulling the fields and detaching the listeners, and throws if called again.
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

public class FullScreenMobileLoginPasswordFragment_ViewBinding<T extends FullScreenMobileLoginPasswordFragment> implements Unbinder {
    protected T target;
    /**
     * Held only so unbind() can detach listeners; authProtocolView is the sole reference to the
     * protocol view, which has no field on the fragment.
     */
    private View nextStepView;
    private View authCheckboxView;
    private View authProtocolView;

    @UiThread
    public FullScreenMobileLoginPasswordFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.phoneNum = Utils.findRequiredViewAsType(source, R.id.wr, "field 'phoneNum'", TextView.class);
        target.passwordClearText = Utils.findRequiredViewAsType(source, R.id.wx, "field 'passwordClearText'", ImageView.class);
        target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.ii, "field 'passwordEdit'", EditText.class);
        target.loginPasswordLayout = Utils.findRequiredView(source, R.id.ww, "field 'loginPasswordLayout'");
        // Looked up once as a View, cast to Button for the field, and the same object is kept for
        // listener removal.
        view = Utils.findRequiredView(source, R.id.wm, "field 'nextStep' and method 'onNextStepClicked'");
        target.nextStep = Utils.castView(view, R.id.wm, "field 'nextStep'", Button.class);
        nextStepView = view;
        // Debouncing collapses rapid repeat taps into one onNextStepClicked call. When a hot patch
        // covers this handler, PatchProxy runs it instead and the forwarding is skipped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickSource) {
                if (PatchProxy.isSupport(new Object[]{clickSource}, this, changeQuickRedirect, false, 15396, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{clickSource}, this, changeQuickRedirect, false, 15396, new Class[]{View.class}, void.class);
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
                if (PatchProxy.isSupport(new Object[]{clickSource}, this, changeQuickRedirect, false, 15397, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{clickSource}, this, changeQuickRedirect, false, 15397, new Class[]{View.class}, void.class);
                    return;
                }
                target.onAuthCheckboxClicked();
            }
        });
        // Bound for its click only; nothing is written to the target for this view.
        view = Utils.findRequiredView(source, R.id.a2f, "method 'onAuthProtocolClicked'");
        authProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickSource) {
                if (PatchProxy.isSupport(new Object[]{clickSource}, this, changeQuickRedirect, false, 15398, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{clickSource}, this, changeQuickRedirect, false, 15398, new Class[]{View.class}, void.class);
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
        // Single-use: target is nulled at the end, so a second unbind() reaches this throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Dropping the fragment's view fields lets it outlive its view hierarchy without keeping
        // those views alive.
        target.phoneNum = null;
        target.passwordClearText = null;
        target.passwordEdit = null;
        target.loginPasswordLayout = null;
        target.nextStep = null;
        target.authCheckbox = null;

        // The listeners capture target, so detaching them before dropping the references stops the
        // views from keeping the fragment reachable.
        nextStepView.setOnClickListener(null);
        nextStepView = null;
        authCheckboxView.setOnClickListener(null);
        authCheckboxView = null;
        authProtocolView.setOnClickListener(null);
        authProtocolView = null;

        this.target = null;
    }
}
