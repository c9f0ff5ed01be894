/*
 * Connects a SetAboutBlock to its inflated views in the ButterKnife style. The constructor finds
 * each required view by id, stores it in the target's fields, and routes debounced clicks on the
 * desc view to onClickDesc. unbind later nulls those fields and detaches the listener. A second
 * unbind call throws.
 */
package com.ss.android.ugc.live.setting.block;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class SetAboutBlock_ViewBinding<T extends SetAboutBlock> implements Unbinder {
    protected T target;
    private View clickableView;

    public SetAboutBlock_ViewBinding(final T target, View source) {
        this.target = target;
        // One lookup feeds both the desc field and the click handler, so that view is kept in
        // clickableView for detaching in unbind.
        View view = Utils.findRequiredView(source, R.id.text_desc, "field 'desc' and method 'onClickDesc'");
        target.desc = Utils.castView(view, R.id.text_desc, "field 'desc'", FrameLayout.class);
        this.clickableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDesc();
            }
        });
        target.textView = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.desc = null;
            target.textView = null;
            this.clickableView.setOnClickListener(null);
            this.clickableView = null;
            this.target = null;
        }
    }
}
