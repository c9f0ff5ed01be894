/*
 * Attaches a SetLanguageBlock to its inflated row. The required desc and textView views are stored
 * in the target, and debounced clicks on desc call onClickDesc. unbind clears the fields and the
 * listener, and a second call throws IllegalStateException.
 */
package com.ss.android.ugc.live.setting.block;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class SetLanguageBlock_ViewBinding<T extends SetLanguageBlock> implements Unbinder {
    protected T target;
    private View clickableView;

    public SetLanguageBlock_ViewBinding(final T target, View source) {
        this.target = target;
        // The desc view is both the bound field and the click source, so it is kept in
        // clickableView for unbind.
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
