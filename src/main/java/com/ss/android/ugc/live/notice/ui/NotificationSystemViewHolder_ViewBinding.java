/*
 * Looks up the five views of a NotificationSystemViewHolder in the row view by id, stores them in
 * its fields, and later sets them back to null. The constructor does the lookups; unbind clears
 * them and works only once.
 */
package com.ss.android.ugc.live.notice.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.livelite.R;

public class NotificationSystemViewHolder_ViewBinding<T extends NotificationSystemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public NotificationSystemViewHolder_ViewBinding(T target2, View source) {
        this.target = target2;
        // Each lookup throws if the id is missing from the row or the view has another type,
        // naming the field in the message.
        target2.mHeadView = Utils.findRequiredViewAsType(source, R.id.y9, "field 'mHeadView'", VHeadView.class);
        target2.contentView = Utils.findRequiredViewAsType(source, R.id.ahx, "field 'contentView'", AutoRTLTextView.class);
        target2.contentViewTime = Utils.findRequiredViewAsType(source, R.id.ahy, "field 'contentViewTime'", TextView.class);
        target2.contentViewSec = Utils.findRequiredViewAsType(source, R.id.ahz, "field 'contentViewSec'", TextView.class);
        target2.seeMoreBtn = Utils.findRequiredViewAsType(source, R.id.aii, "field 'seeMoreBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target2 = this.target;
        // A second unbind finds target already null and throws rather than clearing again.
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target2.mHeadView = null;
        target2.contentView = null;
        target2.contentViewTime = null;
        target2.contentViewSec = null;
        target2.seeMoreBtn = null;
        this.target = null;
    }
}
