/*
 * Acts as a placeholder holder for view types with no usable factory. It wraps an empty View made
 * from the parent's context and hides it on every bind, so the item takes no space in the list.
 */
package com.ss.android.ugc.core.paging.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;

public class InvalidItemViewHolder extends BaseViewHolder<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InvalidItemViewHolder(ViewGroup parent) {
        super(new View(parent.getContext()));
    }

    @Override public void bind(Object item, int pos) {
        if (PatchProxy.isSupport(new Object[]{item, new Integer(pos)}, this, changeQuickRedirect, false, 3338,
                new Class[]{Object.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{item, new Integer(pos)}, this, changeQuickRedirect, false, 3338,
                    new Class[]{Object.class, int.class}, void.class);
            return;
        }
        // GONE is used rather than INVISIBLE, so the row collapses instead of leaving a blank gap.
        itemView.setVisibility(View.GONE);
    }
}
