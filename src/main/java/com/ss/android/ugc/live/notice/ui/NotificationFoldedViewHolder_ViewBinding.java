/*
 * Binds the folded row's count text into NotificationFoldedViewHolder.foldedNum and clears it on
 * unbind; a second unbind throws because viewHolder is already null.
 */
package com.ss.android.ugc.live.notice.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.livelite.R;

public class NotificationFoldedViewHolder_ViewBinding<T extends NotificationFoldedViewHolder> implements Unbinder {
    protected T viewHolder;

    @UiThread
    public NotificationFoldedViewHolder_ViewBinding(T target, View source) {
        this.viewHolder = target;
        // Throws IllegalStateException naming foldedNum if the id is missing from the row layout.
        target.foldedNum = Utils.findRequiredViewAsType(source, R.id.ai4, "field 'foldedNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.viewHolder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.foldedNum = null;
        this.viewHolder = null;
    }
}
