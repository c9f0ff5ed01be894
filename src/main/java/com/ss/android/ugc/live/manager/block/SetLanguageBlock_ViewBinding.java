/*
 * ButterKnife binding for SetLanguageBlock. The constructor looks up the label and the clickable
 * row in source, stores the label in the block's field and attaches a listener that forwards
 * clicks to onClickDesc. unbind undoes all three steps and may be called only once; a second call
 * throws because target has already been cleared.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class SetLanguageBlock_ViewBinding<T extends SetLanguageBlock> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;
    /**
     * Kept so unbind can detach the click listener set on it.
     */
    private View descView;

    public SetLanguageBlock_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // string names the field in that error.
        target.textView = Utils.findRequiredViewAsType(source, R.id.l1, "field 'textView'", TextView.class);
        descView = Utils.findRequiredView(source, R.id.l0, "method 'onClickDesc'");
        // Clicks pass through ButterKnife's debouncing listener before reaching onClickDesc on the
        // bound block.
        descView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10302, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10302, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClickDesc();
                }
            }
        });
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10301, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10301, new Class[0], Void.TYPE);
            return;
        }
        T target = this.target;
        // A null target means unbind already ran, so the call fails instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.textView = null;
            descView.setOnClickListener(null);
            descView = null;
            this.target = null;
        }
    }
}
