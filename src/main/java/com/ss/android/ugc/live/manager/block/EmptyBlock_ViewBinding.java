/*
 * Fills an EmptyBlock's layout field with a required FrameLayout from the source view and clears
 * it again in unbind. It sets no listeners, so unbind only nulls the field and the target, and a
 * second unbind throws.
 */
package com.ss.android.ugc.live.manager.block;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.livelite.R;

public final class EmptyBlock_ViewBinding implements Unbinder {
    private EmptyBlock target;

    @Override public void unbind() {
        EmptyBlock target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.layout = null;

            this.target = null;
        }
    }

    @UiThread public EmptyBlock_ViewBinding(EmptyBlock target, View source) {
        this.target = target;

        target.layout =
            Utils.findRequiredViewAsType(source, R.id.a8t, "field 'layout'", FrameLayout.class);
    }
}
