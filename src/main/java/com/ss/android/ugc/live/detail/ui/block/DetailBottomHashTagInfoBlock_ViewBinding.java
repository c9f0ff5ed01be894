/*
 * Links the five view fields of DetailBottomHashTagInfoBlock to the views with ids R.id.mo, mp,
 * mq, mr and ms inside the given source view. The target is kept so that unbind can later clear
 * those same fields and then itself.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class DetailBottomHashTagInfoBlock_ViewBinding<T extends DetailBottomHashTagInfoBlock> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;

    public DetailBottomHashTagInfoBlock_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup is required: a missing id or a view of the wrong type throws, naming the
        // field in its message, before the block can use it.
        target.mHashTagLayout = Utils.findRequiredViewAsType(source, R.id.mo, "field 'mHashTagLayout'", ViewGroup.class);
        target.mHashTagInfoTv = Utils.findRequiredViewAsType(source, R.id.mq, "field 'mHashTagInfoTv'", TextView.class);
        target.mHashUpdateInfo = Utils.findRequiredViewAsType(source, R.id.ms, "field 'mHashUpdateInfo'", TextView.class);
        target.hashInnerContainer = Utils.findRequiredViewAsType(source, R.id.mp, "field 'hashInnerContainer'", ViewGroup.class);
        target.activityText = Utils.findRequiredViewAsType(source, R.id.mr, "field 'activityText'", TextView.class);
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7197, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7197, new Class[0], Void.TYPE);
            return;
        }
        T target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mHashTagLayout = null;
        target.mHashTagInfoTv = null;
        target.mHashUpdateInfo = null;
        target.hashInnerContainer = null;
        target.activityText = null;
        // Clearing the target last makes any later unbind call hit the check above.
        this.target = null;
    }
}
