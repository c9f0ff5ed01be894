/*
 * Binds HashTagRecordBlock's recordButton to a view found by id in the source view and forwards
 * its taps to recordBtn through a debouncing listener. The view is also kept in recordView so that
 * unbind can remove the listener. unbind clears both fields and throws IllegalStateException on a
 * second call.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class HashTagRecordBlock_ViewBinding<T extends HashTagRecordBlock> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;

    private View recordView;

    public HashTagRecordBlock_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this view, so a missing button fails at bind
        // time rather than on a later click.
        view = Utils.findRequiredView(source, R.id.ue, "field 'recordButton' and method 'recordBtn'");
        target.recordButton = view;
        recordView = view;
        // This debounce comes on top of the 2000 ms double-click check inside recordBtn; the
        // clicked view is not passed on, because recordBtn takes no argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 9608, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, 9608, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.recordBtn();
            }
        });
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9607, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9607, new Class[0], Void.TYPE);
            return;
        } else {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.recordButton = null;

            recordView.setOnClickListener(null);
            recordView = null;
            return;
        }
    }
}
