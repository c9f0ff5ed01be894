/*
 * ButterKnife binding for FullScreenMobileInputFragment: the constructor looks up four views in
 * the inflated layout, stores them in the fragment's fields, and routes Next button clicks to
 * onNextStepClicked. unbind undoes all of that and works only once, since a second call finds
 * target null and throws. The fragment gets this object from ButterKnife.bind and calls unbind
 * from onDestroyView.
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

public class FullScreenMobileInputFragment_ViewBinding<T extends FullScreenMobileInputFragment> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can detach the click listener after target.nextStep has been cleared.
     */
    private View nextStepView;

    @UiThread
    public FullScreenMobileInputFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.edit = Utils.findRequiredViewAsType(source, R.id.wo, "field 'edit'", EditText.class);
        // The required lookups throw when an id is absent from the layout, so a missing view fails
        // at bind time rather than at first use.
        View view = Utils.findRequiredView(source, R.id.wm, "field 'nextStep' and method 'onNextStepClicked'");
        target.nextStep = Utils.castView(view, R.id.wm, "field 'nextStep'", Button.class);
        this.nextStepView = view;
        // DebouncingOnClickListener drops clicks that come before it re-enables itself after
        // handling one, so a quick double tap on Next sends a single code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 15346, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 15346, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onNextStepClicked();
            }
        });
        target.clearText = Utils.findRequiredViewAsType(source, R.id.wp, "field 'clearText'", ImageView.class);
        target.selectCountry = Utils.findRequiredViewAsType(source, R.id.wn, "field 'selectCountry'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target once and nulling it at the end makes unbind single-use.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.edit = null;
        target.nextStep = null;
        target.clearText = null;
        target.selectCountry = null;
        this.nextStepView.setOnClickListener(null);
        this.nextStepView = null;
        this.target = null;
    }
}
