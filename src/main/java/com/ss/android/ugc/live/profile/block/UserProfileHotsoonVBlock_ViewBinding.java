/*
 * Binds the single verification TextView of a UserProfileHotsoonVBlock. It sets no click listener
 * here; the block attaches one itself in bindVerifyInfo.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class UserProfileHotsoonVBlock_ViewBinding<T extends UserProfileHotsoonVBlock> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;

    public UserProfileHotsoonVBlock_ViewBinding(T target, View source) {
        this.target = target;
        // Throws if the id is missing or the view is not a TextView.
        target.mHotSoonVInfo = Utils.findRequiredViewAsType(source, R.id.a6r, "field 'mHotSoonVInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12040, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12040, new Class[0], Void.TYPE);
            return;
        }
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing the
        // field again.
        if (target != null) {
            target.mHotSoonVInfo = null;
            this.target = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
