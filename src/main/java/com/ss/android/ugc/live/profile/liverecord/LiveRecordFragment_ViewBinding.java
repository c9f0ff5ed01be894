/*
 * Binds LiveRecordFragment's RecyclerView field to a view in the source layout, and unbind clears
 * that field again. unbind may run only once.
 */
package com.ss.android.ugc.live.profile.liverecord;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class LiveRecordFragment_ViewBinding<T extends LiveRecordFragment> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;

    public LiveRecordFragment_ViewBinding(T target, View source) {
        this.target = target;
        // A layout without this view, or with one that is not a RecyclerView, stops binding here
        // instead of leaving the field null.
        target.liveRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.su, "field 'liveRecordRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12344, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12344, new Class[0], Void.TYPE);
            return;
        }
        T target = this.target;
        // A null target marks the binding as cleared, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.liveRecordRecyclerView = null;
        this.target = null;
    }
}
