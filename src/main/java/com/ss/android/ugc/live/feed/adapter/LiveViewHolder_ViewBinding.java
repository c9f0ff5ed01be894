/*
 * Fills LiveViewHolder's bound fields: the constructor looks up the cover, avatar, state, location
 * and title views in the source view, then resolves a pixel dimension and a string from the
 * source's resources. No click listener is set here; the holder sets one on the item view in bind.
 * unbind clears the five view fields and target but leaves size and mars as they are, and a second
 * call throws IllegalStateException.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.livelite.R;

public class LiveViewHolder_ViewBinding<T extends LiveViewHolder> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;

    public LiveViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has a different type.
        target.coverView = Utils.findRequiredViewAsType(source, R.id.w0, "field 'coverView'", ImageView.class);
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.ha, "field 'mAvatarView'", VHeadView.class);
        target.mLiveStateView = Utils.findRequiredViewAsType(source, R.id.w4, "field 'mLiveStateView'", ImageView.class);
        target.mLiveLocation = Utils.findRequiredViewAsType(source, R.id.w2, "field 'mLiveLocation'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.ao, "field 'title'", TextView.class);
        // Resources are taken from the source view, so the dimension and string follow that view's
        // context.
        Resources res = source.getResources();
        target.size = res.getDimensionPixelSize(R.dimen.et);
        target.mars = res.getString(R.string.a0q);
    }

    @Override
    public void unbind() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8755, new Class[0], Void.TYPE)) {
            T t = this.target;
            // A null target means the bindings were already cleared.
            if (t != null) {
                t.coverView = null;
                t.mAvatarView = null;
                t.mLiveStateView = null;
                t.mLiveLocation = null;
                t.title = null;
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8755, new Class[0], Void.TYPE);
    }
}
