/*
 * Connects LocationShowBlock to its inflated view: the constructor looks up the required switch by
 * id, casts it into target.switchView and installs a debounced click listener that calls
 * target.resetStatus. unbind reverses these steps and clears the references, so it can run only
 * once per binding.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class LocationShowBlock_ViewBinding<T extends LocationShowBlock> implements Unbinder {
    protected T target;
    private View clickView;

    @UiThread
    public LocationShowBlock_ViewBinding(final T target, View source) {
        this.target = target;
        // The description names the field and method and appears in the error raised when the id
        // is not found in source.
        View view = Utils.findRequiredView(source, R.id.j7, "field 'switchView' and method 'resetStatus'");
        target.switchView = Utils.castView(view, R.id.j7, "field 'switchView'", CheckedTextView.class);
        this.clickView = view;
        // The debouncing listener ignores repeated clicks in quick succession, so rapid taps do
        // not start several toggles at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // Same patch check as the block's methods; when a patch handles the click,
                // resetStatus is not called here.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10511, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10511, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.resetStatus();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran, so a second call throws.
        LocationShowBlock target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.switchView = null;
        // Removing the listener drops the anonymous class's hold on target, which it keeps through
        // the final constructor parameter.
        this.clickView.setOnClickListener(null);
        this.clickView = null;
        this.target = null;
    }
}
