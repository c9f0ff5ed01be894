/*
 * ButterKnife binder that fills UserProfileAccountBlock's title and icon fields from a source view
 * and clears them on unbind. The constructor looks up R.id.ao as a TextView and R.id.e8 as an
 * ImageView through findRequiredViewAsType.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class UserProfileAccountBlock_ViewBinding<T extends UserProfileAccountBlock> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;

    public UserProfileAccountBlock_ViewBinding(T target, View source) {
        this.target = target;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.ao, "field 'mTitle'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.e8, "field 'mImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12603, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12603, new Class[0], Void.TYPE);
            return;
        }
        T target = this.target;
        // target is nulled at the end of the first unbind, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mTitle = null;
        target.mImageView = null;
        // Drops the reference to the block so this binder holds no views after unbinding.
        this.target = null;
    }
}
