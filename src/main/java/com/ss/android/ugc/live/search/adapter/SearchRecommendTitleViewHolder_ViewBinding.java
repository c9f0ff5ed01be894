/*
 * Connects the title field of a SearchRecommendTitleViewHolder to its TextView in a given root
 * view, and releases it again. The constructor stores the target and fills the field. Unbind nulls
 * both.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class SearchRecommendTitleViewHolder_ViewBinding<T extends SearchRecommendTitleViewHolder> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;

    public SearchRecommendTitleViewHolder_ViewBinding(T t, View view) {
        this.target = t;
        // This is a required lookup with a cast, so the layout must contain a TextView under this
        // id.
        t.title = Utils.findRequiredViewAsType(view, R.id.ao, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13531, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13531, new Class[0], Void.TYPE);
            return;
        }
        T t = this.target;
        // The target is set to null after the field is cleared. Any later unbind then reaches the
        // exception instead of clearing twice.
        if (t != null) {
            t.title = null;
            this.target = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
