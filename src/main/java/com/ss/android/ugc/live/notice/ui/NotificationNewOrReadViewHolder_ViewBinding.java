/*
 * Looks up the label TextView by id and stores it on the holder. unbind clears that field, and a
 * second call throws.
 */
package com.ss.android.ugc.live.notice.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.livelite.R;

public class NotificationNewOrReadViewHolder_ViewBinding<T extends NotificationNewOrReadViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public NotificationNewOrReadViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or the view is not a TextView.
        target.mText = Utils.findRequiredViewAsType(source, R.id.ai9, "field 'mText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A null target means the bindings were already cleared, so the second call throws.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mText = null;
        this.target = null;
    }
}
