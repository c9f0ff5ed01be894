/*
 * Binds UserProfileShopBlockV2's title view to the layout and clears it on unbind; there is no
 * click wiring here, because the block sets its own listener on its root view. unbind defers to a
 * PatchProxy redirect if one is installed. Otherwise it clears target and then shopTitle, and it
 * throws IllegalStateException if called again.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class UserProfileShopBlockV2_ViewBinding<T extends UserProfileShopBlockV2> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;

    public UserProfileShopBlockV2_ViewBinding(T target, View view) {
        this.target = target;

        target.shopTitle = Utils.findRequiredViewAsType(view, R.id.a81, "field 'shopTitle'", TextView.class);
    }

    @Override public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12645, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12645, new Class[0], Void.TYPE);
        } else {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target = null;
            target.shopTitle = null;
        }
    }
}
