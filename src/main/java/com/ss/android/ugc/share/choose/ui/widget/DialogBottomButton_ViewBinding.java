/*
 * Binds a DialogBottomButton's progress bar and text view through required, typed lookups. unbind
 * clears both fields and the target, and it throws if it runs twice.
 */
package com.ss.android.ugc.share.choose.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.livelite.R;

public class DialogBottomButton_ViewBinding<T extends DialogBottomButton> implements Unbinder {
    protected T target;

    @UiThread
    public DialogBottomButton_ViewBinding(T target, View source) {
        this.target = target;
        // Either lookup throws if its id is absent from source or if the view has another type.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.nb, "field 'progressBar'", ProgressBar.class);
        target.btnText = Utils.findRequiredViewAsType(source, R.id.nc, "field 'btnText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.progressBar = null;
        target.btnText = null;
        this.target = null;
    }
}
