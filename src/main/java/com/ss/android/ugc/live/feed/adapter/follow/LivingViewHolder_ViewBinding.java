/*
 * Connects a LivingViewHolder to its two views by id and later clears them again; unbind may run
 * only once per binding.
 */
package com.ss.android.ugc.live.feed.adapter.follow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.widget.MyMusicView;
import com.ss.android.ugc.livelite.R;

public class LivingViewHolder_ViewBinding<T extends LivingViewHolder> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected T target;

    /**
     * findRequiredViewAsType throws if no view has that id or the view is of another type, so
     * binding fails at once instead of leaving a field null.
     */
    public LivingViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.mLivingView = Utils.findRequiredViewAsType(source, R.id.w8, "field 'mLivingView'", TextView.class);
        target.myMusicView = Utils.findRequiredViewAsType(source, R.id.w9, "field 'myMusicView'", MyMusicView.class);
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8824, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8824, new Class[0], Void.TYPE);
            return;
        }
        T target = this.target;
        // A second unbind lands here, because the first one cleared target as its last step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mLivingView = null;
        target.myMusicView = null;

        this.target = null;
    }
}
