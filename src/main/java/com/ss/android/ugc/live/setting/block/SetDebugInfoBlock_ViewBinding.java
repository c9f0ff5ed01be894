/*
 * Fills the appInfo and debugAppInfo fields of a SetDebugInfoBlock from the inflated view, and
 * clears them again in unbind. No click is bound here, because the block sets its own row listener
 * in onViewCreated.
 */
package com.ss.android.ugc.live.setting.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class SetDebugInfoBlock_ViewBinding<T extends SetDebugInfoBlock> implements Unbinder {
    protected T target;

    public SetDebugInfoBlock_ViewBinding(T target, View source) {
        this.target = target;
        target.appInfo = Utils.findRequiredViewAsType(source, R.id.app_info, "field 'appInfo'",
                TextView.class);
        target.debugAppInfo = Utils.findRequiredViewAsType(source, R.id.debug_app_info, "field " +
                "'debugAppInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a repeat call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.appInfo = null;
            target.debugAppInfo = null;
            this.target = null;
        }
    }
}
