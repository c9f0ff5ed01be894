/*
 * ButterKnife binder that sets DetailBottomMusicInfoBlock.mMusicLayout from the inflated view and
 * clears it again on unbind.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class DetailBottomMusicInfoBlock_ViewBinding<T extends DetailBottomMusicInfoBlock> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;

    public DetailBottomMusicInfoBlock_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredView fails if the source view lacks this id, and its message names the
        // field.
        target.mMusicLayout = Utils.findRequiredView(source, R.id.mu, "field 'mMusicLayout'");
    }

    @Override
    public void unbind() {
        // If PatchProxy.isSupport reports support, accessDispatch handles the call and the
        // clearing below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7208, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7208, new Class[0], Void.TYPE);
            return;
        }
        T target = this.target;
        // A second unbind finds target null and throws, so each binder can be unbound only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mMusicLayout = null;
        this.target = null;
    }
}
