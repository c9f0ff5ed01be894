/*
 * Binds an EventSendHostBlock to its views. It fills three view fields and wires two debounced
 * click listeners: the OK button calls saveEventHost, and a scan control with no field calls
 * onScan. The binder keeps its own references to both clicked views so unbind can detach their
 * listeners after it nulls the block's fields. A second unbind throws because target is cleared at
 * the end of the first.
 */
package com.ss.android.ugc.live.manager.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class EventSendHostBlock_ViewBinding<T extends EventSendHostBlock> implements Unbinder {
    protected T target;
    /**
     * This is the same view as target.mEventHostOkBtn, kept so its listener can be removed after
     * that field is nulled.
     */
    private View okButtonView;
    /**
     * This is the only reference to the scan control, because the block has no field for it.
     */
    private View scanView;

    @UiThread
    public EventSendHostBlock_ViewBinding(final T target, View view) {
        this.target = target;
        // The view is looked up as a plain View, so no cast or type check applies to it.
        target.mEventHostView = Utils.findRequiredView(view, R.id.a8g, "field 'mEventHostView'");
        target.mEventHostEditText = Utils.findRequiredViewAsType(view, R.id.a8j, "field 'mEventHostEditText'", EditText.class);
        // The description names both the field and the method, because this view is stored on the
        // block and also wired for clicks.
        View findRequiredView = Utils.findRequiredView(view, R.id.a8k, "field 'mEventHostOkBtn' and method 'saveEventHost'");
        target.mEventHostOkBtn = findRequiredView;
        this.okButtonView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 10262, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 10262, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.saveEventHost();
            }
        });
        // A missing scan view throws here, after the earlier fields have already been assigned on
        // the target.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.a8h, "method 'onScan'");
        this.scanView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 10263, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 10263, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onScan();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mEventHostView = null;
        t.mEventHostEditText = null;
        t.mEventHostOkBtn = null;
        // Both listeners are removed through the binder's own references, after the three block
        // fields are cleared.
        this.okButtonView.setOnClickListener(null);
        this.okButtonView = null;
        this.scanView.setOnClickListener(null);
        this.scanView = null;
        this.target = null;
    }
}
